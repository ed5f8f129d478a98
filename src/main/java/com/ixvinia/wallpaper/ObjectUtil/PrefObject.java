/*
 * Carries a preference request to and from Management. The save flags mark which values
 * savePreferences should write, and the retrieve flags mark which values getPreferences should
 * read back. The value fields hold the data in both directions. Each setter returns this, so a
 * request is one chained expression; KeywordsTest saves with
 * setSavePosition(true).setCurrentPosition(7).
 */
package com.ixvinia.wallpaper.ObjectUtil;

/**
 * Which preferences Management saves or reads, and their values.
 */
public class PrefObject {
    /**
     * Every flag defaults to false, so a fresh PrefObject marks nothing to save or read until a
     * flag is set.
     */
    private boolean saveTags;
    private boolean saveNext;
    private boolean savePosition;
    private boolean saveFirstLaunch;
    /**
     * The retrieve flags are set independently of each other. One request can ask for several
     * values, as KeywordsTest does with tags and position together.
     */
    private boolean retrieveTags;
    private boolean retrieveNext;
    private boolean retrievePosition;
    private boolean retrieveFirstLaunch;
    /**
     * Values that go with the flags above. They are set before saving and are read from the object
     * that getPreferences returns.
     */
    private String tags;
    private String nextPage;
    /**
     * In KeywordsTest this is saved as 7 before a keyword is chosen and read back as -1
     * afterwards.
     */
    private int currentPosition;
    private boolean firstLaunch;

    public boolean isSaveTags() {
        return saveTags;
    }

    public PrefObject setSaveTags(boolean saveTags) {
        this.saveTags = saveTags;
        return this;
    }

    public boolean isSaveNext() {
        return saveNext;
    }

    public PrefObject setSaveNext(boolean saveNext) {
        this.saveNext = saveNext;
        return this;
    }

    public boolean isSavePosition() {
        return savePosition;
    }

    public PrefObject setSavePosition(boolean savePosition) {
        this.savePosition = savePosition;
        return this;
    }

    public boolean isSaveFirstLaunch() {
        return saveFirstLaunch;
    }

    public PrefObject setSaveFirstLaunch(boolean saveFirstLaunch) {
        this.saveFirstLaunch = saveFirstLaunch;
        return this;
    }

    public boolean isRetrieveTags() {
        return retrieveTags;
    }

    public PrefObject setRetrieveTags(boolean retrieveTags) {
        this.retrieveTags = retrieveTags;
        return this;
    }

    public boolean isRetrieveNext() {
        return retrieveNext;
    }

    public PrefObject setRetrieveNext(boolean retrieveNext) {
        this.retrieveNext = retrieveNext;
        return this;
    }

    public boolean isRetrievePosition() {
        return retrievePosition;
    }

    public PrefObject setRetrievePosition(boolean retrievePosition) {
        this.retrievePosition = retrievePosition;
        return this;
    }

    public boolean isRetrieveFirstLaunch() {
        return retrieveFirstLaunch;
    }

    public PrefObject setRetrieveFirstLaunch(boolean retrieveFirstLaunch) {
        this.retrieveFirstLaunch = retrieveFirstLaunch;
        return this;
    }

    public String getTags() {
        return tags;
    }

    public PrefObject setTags(String tags) {
        this.tags = tags;
        return this;
    }

    public String getNextPage() {
        return nextPage;
    }

    public PrefObject setNextPage(String nextPage) {
        this.nextPage = nextPage;
        return this;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public PrefObject setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        return this;
    }

    public boolean isFirstLaunch() {
        return firstLaunch;
    }

    public PrefObject setFirstLaunch(boolean firstLaunch) {
        this.firstLaunch = firstLaunch;
        return this;
    }
}
