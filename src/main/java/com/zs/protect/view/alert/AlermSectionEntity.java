/*
 * Adapts an alarm list item for a sectioned list adapter: one constructor makes a header row that
 * holds only text, and the other makes a row that holds one item.
 */
package com.zs.protect.view.alert;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.zs.protect.entity.AlermEntity;

public class AlermSectionEntity extends SectionEntity<AlermEntity.RetBean.ListBean> {
    public AlermSectionEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public AlermSectionEntity(AlermEntity.RetBean.ListBean t) {
        super(t);
    }
}
