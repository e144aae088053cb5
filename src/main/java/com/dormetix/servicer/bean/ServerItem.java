/*
 * Pairs an item id and name with a selection flag, all read and written through unchecked getters
 * and setters.
 */
package com.dormetix.servicer.bean;

/**
 * One service item. selected is kept on the client only, for the item grid.
 */
public class ServerItem {

    private int id;
    private String serverItemName;
    /**
     * Starts false, so each new item is unselected until setSelected(true) is called.
     */
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getServerItemName() {
        return serverItemName;
    }

    public void setServerItemName(String serverItemName) {
        this.serverItemName = serverItemName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        // Includes the flag, e.g. ServerItem{id=5, serverItemName='Wash', selected=true}.
        return "ServerItem{" +
                "id=" + id +
                ", serverItemName='" + serverItemName + '\'' +
                ", selected=" + selected +
                '}';
    }
}
