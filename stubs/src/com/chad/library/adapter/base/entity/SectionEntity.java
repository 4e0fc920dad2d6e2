// Stand-in for BaseRecyclerViewAdapterHelper 2.x entity.SectionEntity: a list row that is either a section
// header (its title) or an item; the fields carry the names the app reads (title, item).
package com.chad.library.adapter.base.entity;

public abstract class SectionEntity<T> {
    public boolean isHeader;
    public T item;
    public String title;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.title = header;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.item = t;
    }
}
