package com.norlaRex.prophetWivesStoriesFree;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start (mvn -q test -Dtest=Start): opens the launcher activity as a phone's launcher does and
 * prints its first screen. Surefire's default run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        StoryList screen = Screens.launch();
        System.out.println(screen.getSupportActionBar().getTitle());
        for (int i = 0; i < Screens.list(screen).getCount(); i++)
            System.out.println("  " + Screens.text(Screens.row(screen, i), R.id.content).replace("\n", " - "));
    }
}
