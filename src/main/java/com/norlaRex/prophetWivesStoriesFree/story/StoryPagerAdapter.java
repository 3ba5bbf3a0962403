package com.norlaRex.prophetWivesStoriesFree.story;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Each page is a new StorySectionFragment. The count is fixed at construction.
 */
public class StoryPagerAdapter extends FragmentStatePagerAdapter {
	int count, storyId;

	public StoryPagerAdapter(FragmentManager fm, int count, int storyId) {
		super(fm);
		this.count = count;
		this.storyId = storyId;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = new StorySectionFragment();
		Bundle args = new Bundle();
		args.putInt("STORY_ID", storyId);
		// POSITION is 1-based and is matched against story._id, so index 0 loads the row with _id
		// 1.
		args.putInt("POSITION", position + 1);
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public int getCount() {
		return count;
	}
}
