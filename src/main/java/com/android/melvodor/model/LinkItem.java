/*
 * Bean for one link: an id, an organisation id, a public flag, and icon, URL and label strings.
 * LinkItemListConverter stores lists of it as JSON through Gson, which maps by field name.
 * Renaming a field therefore changes the stored JSON, and values saved under the old name are not
 * read back into it. The no-argument constructor lets Gson create an instance to fill.
 */
package com.android.melvodor.model;

public class LinkItem {
    private boolean isPublicLink;
    private int id, orgId;
    private String linkIcon, linkUrl, linkLabel;

    public LinkItem() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isPublicLink() {
        return isPublicLink;
    }

    public void setIsPublicLink(boolean isPublicLink) {
        this.isPublicLink = isPublicLink;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public String getLinkIcon() {
        return linkIcon;
    }

    public void setLinkIcon(String linkIcon) {
        this.linkIcon = linkIcon;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getLinkLabel() {
        return linkLabel;
    }

    public void setLinkLabel(String linkLabel) {
        this.linkLabel = linkLabel;
    }
}
