/*
 * Carries the state of one menu entry as mutable fields with paired getters and setters: flags for
 * disabled, parent and shadow display, a title and background value, a list of child names with a
 * selected index, and a popup type from CommonEnum.TypePopup. No method computes anything; each
 * accessor reads or writes one field.
 */
package vn.com.cyretro.amisroom.model;

import vn.com.cyretro.amisroom.common.CommonEnum;

public class HomeMenu {

    private boolean isDisable;

    public boolean isDisable() {
        return isDisable;
    }

    public void setDisable(boolean disable) {
        isDisable = disable;
    }

    private String nameChild;

    public String getNameChild() {
        return nameChild;
    }

    public void setNameChild(String nameChild) {
        this.nameChild = nameChild;
    }

    private int poselect;

    public int getPoselect() {
        return poselect;
    }

    public void setPoselect(int poselect) {
        this.poselect = poselect;
    }

    /**
     * The array is stored and returned by reference, so edits made to it after setLstChild are
     * seen through getLstChild.
     */
    private String[] lstChild;

    public String[] getLstChild() {
        return lstChild;
    }

    public void setLstChild(String[] lstChild) {
        this.lstChild = lstChild;
    }

    private boolean isParent;

    public boolean isParent() {
        return isParent;
    }

    public void setParent(boolean parent) {
        isParent = parent;
    }

    private boolean isShowShawdow;

    public boolean isShowShawdow() {
        return isShowShawdow;
    }

    public void setShowShawdow(boolean showShawdow) {
        isShowShawdow = showShawdow;
    }

    private int rootPosition;

    public int getRootPosition() {
        return rootPosition;
    }

    public void setRootPosition(int rootPosition) {
        this.rootPosition = rootPosition;
    }

    private int backgroundItem;
    private String titleItem;
    /**
     * typePopup stays null until setTypePopup is called, since no constructor sets it.
     */
    private CommonEnum.TypePopup typePopup;


    public void setBackgroundItem(int backgroundItem) {
        this.backgroundItem = backgroundItem;
    }

    public void setTitleItem(String titleItem) {
        this.titleItem = titleItem;
    }

    public int getBackgroundItem() {
        return backgroundItem;
    }

    public String getTitleItem() {
        return titleItem;
    }

    public CommonEnum.TypePopup getTypePopup() {
        return typePopup;
    }

    public void setTypePopup(CommonEnum.TypePopup typePopup) {
        this.typePopup = typePopup;
    }
}
