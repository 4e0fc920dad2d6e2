/*
 * Binds the rows of a sectioned alarm list. Header entries show only their title, and each alarm
 * entry shows its device name, a type icon, an optional panorama image, a status label with
 * colours, a generated description sentence and a formatted time. convert and convertHead cast the
 * generic item to AlermSectionEntity and hand it to populateView or bindAlarm. Inside populateView
 * the device branch sets the deviceModel field before the description branch reads it, so that
 * order must be kept. Tapping a row opens AlermDetailsActivity for that alarm.
 */
package com.zs.protect.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.zs.protect.R;
import com.zs.protect.entity.AlermEntity;
import com.zs.protect.format.AppPreferences;
import com.zs.protect.view.alert.AlermDetailsActivity;
import com.zs.protect.view.alert.AlermSectionEntity;

import java.util.List;

/**
 * Binds section rows of AlermSectionEntity: convertHead writes only the entry title into
 * R.id.time, convert fills the full alarm row.
 */
public class AlarmAdapter extends BaseSectionQuickAdapter {

    /**
     * Set from the alarm's dev on each bind, or cleared when there is none, and read later for the
     * description wording.
     */
    private String deviceModel = "";
    /**
     * Used for Glide loads, colour lookups and starting the details screen.
     */
    private final Context context;
    /**
     * Passed unchanged as the "whereList" extra when a row is tapped.
     */
    private final String whereList;

    /**
     * layoutResId is the item layout, and res is passed to the base class as the section header
     * layout.
     */
    public AlarmAdapter(int layoutResId,int res,List<AlermSectionEntity> data,Context context,String whereList) {
        super(layoutResId,res,data);
        this.context = context;
        this.whereList = whereList;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Any data entry that is not an AlermSectionEntity fails here with a ClassCastException.
        populateView(helper, (AlermSectionEntity) item);
    }

    protected void bindAlarm(BaseViewHolder helper, AlermSectionEntity item) {
        helper.setText(R.id.time,item.title);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionEntity item) {
        bindAlarm(helper, (AlermSectionEntity) item);
    }

    protected void populateView(BaseViewHolder helper, AlermSectionEntity item) {

        AlermEntity.RetBean.ListBean listBean = item.item;

        // This placeholder stays when the shop is missing or its name is empty.
        String shopName = "店铺名称";
        if (listBean.getShop() != null) {
            shopName = TextUtils.isEmpty(listBean.getShop().getName())
                    ? "店铺名称" : listBean.getShop().getName();
        }
        String deviceName = "设备名称";
        AlermEntity.RetBean.ListBean.DevBean dev = listBean.getDev();
        if (dev != null) {
            // A null or empty model becomes "", so the equals checks below never meet null.
            deviceModel = TextUtils.isEmpty(listBean.getDev().getModel())
                    ? "" : listBean.getDev().getModel();
            // Model "HZYG01" gets the smoke icon and never shows an image. Any other model gets
            // the vision icon and shows the pano image only if one is present.
            if (deviceModel.equals("HZYG01")) {
                helper.setImageResource(R.id.type, R.mipmap.home_alerm_smoke);
                // In this helper, setGone(id, false) sets the view to GONE.
                helper.setGone(R.id.image, false);
            } else {
                helper.setImageResource(R.id.type, R.mipmap.home_alerm_vision);
                // Because rows are recycled, both branches set the image visibility explicitly.
                if (!TextUtils.isEmpty(listBean.getPano())) {
                    helper.setVisible(R.id.image, true);
                    Glide.with(context)
                            .load(listBean.getPano())
                            .into((ImageView) helper.getView(R.id.image));
                } else {
                    helper.setGone(R.id.image, false);
                }
            }
            deviceName = TextUtils.isEmpty(listBean.getDev().getName())
                    ? "设备名称" : listBean.getDev().getName();
        } else {
            // Cleared so that a model left over from the previously bound row cannot change this
            // row's description.
            deviceModel = "";
            helper.setImageResource(R.id.type, R.mipmap.home_alerm_smoke);
            helper.setGone(R.id.image, false);
        }
        helper.setText(R.id.dev, deviceName);
        // A null status, or a value outside 0 to 2, leaves the status text and colours as the
        // layout or an earlier bind left them.
        if (listBean.getStatus() != null) {
            int status = listBean.getStatus();
            switch (status) {
                case 0:
                    helper.setText(R.id.status, "待处理");
                    helper.setTextColor(R.id.status, context.getResources().getColor(R.color.color_FF6705));
                    helper.setTextColor(R.id.desc, context.getResources().getColor(R.color.color_1B8FFF));
                    break;
                case 1:
                    helper.setText(R.id.status, "处理中");
                    helper.setTextColor(R.id.status, context.getResources().getColor(R.color.color_ff0000));
                    helper.setTextColor(R.id.desc, context.getResources().getColor(R.color.color_1B8FFF));
                    break;
                case 2:
                    helper.setText(R.id.status, "已处理");
                    helper.setTextColor(R.id.status, context.getResources().getColor(R.color.color_FF6705));
                    helper.setTextColor(R.id.desc, context.getResources().getColor(R.color.color_FF6705));
                    break;
                default:
                    break;
            }
        }
        // The wording has four forms: smoke or other model, with or without a processor name.
        // Example: shop "A", device "B", model "HZYG01" and processor "C" give
        // "您的A所在设备B，因意外发生烟雾报警，由技术员C处理。".
        if (listBean.getProcessor() != null) {
            AlermEntity.RetBean.ListBean.ProcessorBean processorBean = listBean.getProcessor();
            if (!TextUtils.isEmpty(processorBean.getName())) {
                if (deviceModel.equals("HZYG01")) {
                    helper.setText(R.id.desc, "您的" + shopName
                            + "所在设备" + deviceName
                            + "，因意外发生烟雾报警，由技术员" + processorBean.getName() + "处理。");
                } else {
                    helper.setText(R.id.desc, "您的" + shopName
                            + "所在设备" + deviceName
                            + "，因意外产生警情，由技术员" + processorBean.getName() + "处理。");
                }
            } else {
                if (deviceModel.equals("HZYG01")) {
                    helper.setText(R.id.desc, "您的" + shopName
                            + "所在设备" + deviceName
                            + "，因意外发生烟雾报警。");
                } else {
                    helper.setText(R.id.desc, "您的" + shopName
                            + "所在设备" + deviceName
                            + "，因意外产生警情。");
                }
            }
        } else {
            if (deviceModel.equals("HZYG01")) {
                helper.setText(R.id.desc, "您的" + shopName
                        + "所在设备" + deviceName
                        + "，因意外发生烟雾报警。");
            } else {
                helper.setText(R.id.desc, "您的" + shopName
                        + "所在设备" + deviceName
                        + "，因意外产生警情。");
            }
        }
        // An empty birth clears the date text.
        if (!TextUtils.isEmpty(listBean.getBirth())) {
            // Formatting of the birth string is left to AppPreferences.INSTANCE.formatDateTime.
            helper.setText(R.id.date, AppPreferences.INSTANCE.formatDateTime(listBean.getBirth()));
        } else {
            helper.setText(R.id.date, "");
        }
        // The listener is set again on every bind, so it captures this row's listBean.
        helper.setOnClickListener(R.id.root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AlermDetailsActivity.class);
                // "where" is always "list", and the alarm is identified by its _id.
                intent.putExtra("where","list");
                intent.putExtra("alarmId",listBean.get_id());
                intent.putExtra("whereList",whereList);
                context.startActivity(intent);
            }
        });
    }
}
