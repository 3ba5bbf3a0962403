package com.norlaRex.prophetWivesStoriesFree;

public interface CommonVariables {
    /**
     * URL to the market details, to install the App from the market.
     */
    String THIS_VERSION = "market://details?id="
            + "com.norlaRex.prophetWivesStoriesFree";
    /**
     * Table name in the database from where to find the names of the stories.
     */
    String STORY_NAME_TABLE = "storyname";
    /**
     * Table name in the database from where to find the contents of the stories.
     */
    String STORY_CONTENT_TABLE = "story";
    /**
     * List of sounds that are associated with the buttons used in the App
     */
    Integer[] sounds = {R.raw.btn, R.raw.pageflip};

}
