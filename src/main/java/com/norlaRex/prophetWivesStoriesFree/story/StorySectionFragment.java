package com.norlaRex.prophetWivesStoriesFree.story;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlaRex.prophetWivesStoriesFree.DatabaseHelper;
import com.norlaRex.prophetWivesStoriesFree.R;
import com.norlaRex.prophetWivesStoriesFree.SoundManager;

public class StorySectionFragment extends Fragment {

	private static String[] FROM = { "storyid", "chapter_name", "content" };
	private SQLiteDatabase db;
	private Cursor cursor;
	protected int storyId, pageId = -1;
	private TextView pageHeading, storyText1;
	/**
	 * Set by Story before pages are built and after settings return. Each fragment reads it once
	 * in onCreateView.
	 */
	static int textSize;

	public StorySectionFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.story_fragment, container,
				false);
		setHasOptionsMenu(true);

		// get the database instance
		try {
			if ((db == null) || (!db.isOpen())) {
				DatabaseHelper dbHelper = new DatabaseHelper(getActivity());
				db = dbHelper.getReadableDatabase();
			}
		} catch (Exception exc) {
		}

		storyText1 = (TextView) rootView.findViewById(R.id.story_text1);
		pageHeading = (TextView) rootView.findViewById(R.id.page_heading);

		storyText1.setTextSize(textSize);
		pageHeading.setTextSize(textSize + 2);
		pageHeading.setPaintFlags(pageHeading.getPaintFlags()
				| Paint.UNDERLINE_TEXT_FLAG);

		// Both arguments are supplied by StoryPagerAdapter.getItem.
		storyId = getArguments().getInt("STORY_ID");
		pageId = getArguments().getInt("POSITION");

		getEvents();
		showEvents();
		cursor.close();
		db.close();

		return rootView;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {

		super.setUserVisibleHint(isVisibleToUser);
		// Plays sound 201 when the page becomes visible, only if button sounds and the host's
		// soundOn are both set. The host is cast to Story.
		if (isVisibleToUser && SoundManager.buttonSounds
				&& getActivity() != null && ((Story) getActivity()).soundOn) {
			((Story) getActivity()).soundManager.playSound(201);
		}

	}

	private void getEvents() {

		// Selects the chapter of this story whose _id equals the 1-based page position.
		cursor = db.query("story", FROM,
				"storyid=" + storyId + " and _id=" + pageId, null, null, null,
				null);

	}

	private void showEvents() {

		// The page is filled only when exactly one row matches. Zero or several rows leave the
		// inflated views unchanged.
		if (cursor.getCount() == 1) {
			cursor.moveToFirst();
			// Overwrites storyId with the row's value, which equals it because the query filtered
			// on it.
			storyId = cursor.getInt(0);
			pageHeading.setText(cursor.getString(1));
			storyText1.setText(Html.fromHtml(cursor.getString(2)));

		}

	}

}
