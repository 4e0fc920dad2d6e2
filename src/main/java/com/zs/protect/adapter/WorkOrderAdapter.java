/*
 * Shows repair work orders in a RecyclerView and gives each row two tap actions. onBindViewHolder
 * fills the shop, repair type, status, creation time and processor name from a RetBean,
 * substituting a not-set label or empty text for missing parts. Tapping the phone view asks for
 * confirmation through DialogUtils and then opens the dialer with the processor's mobile number.
 * Tapping the row opens WorkOrderDetailActivity with the order's fields as extras. The context
 * starts activities and, when no number exists, is cast to Activity for a toast.
 */
package com.zs.protect.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zs.protect.R;
import com.zs.protect.entity.WorkOrderEntity;
import com.zs.protect.format.AppPreferences;
import com.zs.protect.utils.DialogUtils;
import com.zs.protect.utils.ToastUtils;
import com.zs.protect.view.mine.work_order.WorkOrderDetailActivity;

import java.util.List;

public class WorkOrderAdapter extends RecyclerView.Adapter<WorkOrderAdapter.WorkOrderViewHolder> {
    private final Context context;
    /**
     * Held by reference, not copied; changes made to it by callers need a notify call to reach the
     * view.
     */
    private final List<WorkOrderEntity.RetBean> workOrders;

    public WorkOrderAdapter(Context context, List<WorkOrderEntity.RetBean> workOrders) {
        this.context = context;
        this.workOrders = workOrders;
    }

    @NonNull
    @Override
    public WorkOrderAdapter.WorkOrderViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_work_order, viewGroup, false);
        return new WorkOrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WorkOrderAdapter.WorkOrderViewHolder holder, int position) {

        WorkOrderEntity.RetBean bean = workOrders.get(position);

        // A missing shop and an empty shop name both show the same not-set label.
        if (bean.getShop() != null) {
            if (!TextUtils.isEmpty(bean.getShop().getName())) {
                holder.shopText.setText(bean.getShop().getName());
            } else {
                holder.shopText.setText("未设置");
            }
        } else {
            holder.shopText.setText("未设置");
        }

        // repair defaults to empty, so a recycled row never keeps a previous order's repair text.
        String repair = "";
        if (bean.getRepair() != null) {
            repair = bean.getRepair();
        }
        holder.repairText.setText(repair);

        // Status 2 splits on whether an evaluation exists: non-empty evaluate means completed,
        // otherwise awaiting evaluation. Any other status matches no case and leaves the previous
        // text and colour.
        switch (bean.getStatus()) {
            case 0:
                holder.statusText.setText("待处理");
                holder.statusText.setTextColor(context.getResources().getColor(R.color.status_pending));
                break;
            case 1:
                holder.statusText.setText("处理中");
                holder.statusText.setTextColor(context.getResources().getColor(R.color.status_processing));
                break;
            case 2:

                if (!TextUtils.isEmpty(bean.getEvaluate())) {
                    holder.statusText.setText("已完成");
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.status_completed));
                } else {
                    holder.statusText.setText("待评价");
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.status_pending_evaluate));
                }

                break;
        }

        // A missing creation record or empty time clears the view, so a recycled row shows no
        // stale time.
        if (bean.getCreated() != null && !TextUtils.isEmpty(bean.getCreated().getAt())) {
            String at = AppPreferences.INSTANCE.formatDateTime(bean.getCreated().getAt());
            holder.timeText.setText(at);
        } else {
            holder.timeText.setText("");
        }

        // The listener captures bean at bind time but reads its processor only on tap.
        holder.phoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getProcessor() != null) {
                    if (!TextUtils.isEmpty(bean.getProcessor().getMobile())) {
                        // Copied into a final local so the dialog's confirm listener can use it
                        // after this onClick returns.
                        final String mobile = bean.getProcessor().getMobile();
                        // ACTION_DIAL needs no permission, so the confirm dialog shows on every tap.
                        DialogUtils.showDialog(context, "提示",
                                mobile, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // ACTION_DIAL only fills in the dialer with the number;
                                        // the user still places the call.
                                        Intent intent = new Intent(Intent.ACTION_DIAL);
                                        Uri data = Uri.parse("tel:" + mobile);
                                        intent.setData(data);
                                        context.startActivity(intent);
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }, "拨打", "取消");
                    } else {
                        // A missing processor and an empty mobile give the same toast. The cast
                        // means the adapter must be built with an Activity context, or this path
                        // throws ClassCastException.
                        ToastUtils.showToastL((Activity) context, "无法获取手机号码");
                    }
                } else {
                    ToastUtils.showToastL((Activity) context, "无法获取手机号码");
                }

            }
        });

        // Only a null name falls back to the not-set label; an empty name is shown as empty text,
        // unlike the shop check above.
        if (bean.getProcessor() == null) {
            holder.processorText.setText("未设置");
        } else {
            WorkOrderEntity.RetBean.ProcessorBean processor = bean.getProcessor();
            if (processor.getName() != null) {
                holder.processorText.setText(processor.getName());
            } else {
                holder.processorText.setText("未设置");
            }

        }

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WorkOrderDetailActivity.class);
                intent.putExtra("status", bean.getStatus());
                // Each string extra is replaced by an empty string when null or empty, so none of
                // them arrives null.
                intent.putExtra("orderNumber", TextUtils.isEmpty(bean.get_id()) ? "" : bean.get_id());
                intent.putExtra("problemType", TextUtils.isEmpty(bean.getRepair()) ? "" : bean.getRepair());
                intent.putExtra("problemDescribe", TextUtils.isEmpty(bean.getDetails()) ? "" : bean.getDetails());

                // Device, creation and processor extras are put only when their object exists;
                // otherwise those keys are absent from the intent.
                if (bean.getDev() != null) {
                    intent.putExtra("devName", TextUtils.isEmpty(bean.getDev().getName()) ? "" : bean.getDev().getName());
                    intent.putExtra("devFirm", TextUtils.isEmpty(bean.getDev().getVendor()) ? "" : bean.getDev().getVendor());
                    intent.putExtra("devSn", TextUtils.isEmpty(bean.getDev().getSn()) ? "" : bean.getDev().getSn());
                }

                if (bean.getCreated() != null) {
                    intent.putExtra("commitTime", TextUtils.isEmpty(bean.getCreated().getAt()) ? "" : bean.getCreated().getAt());
                }

                if (bean.getProcessor() != null) {
                    intent.putExtra("hander", TextUtils.isEmpty(bean.getProcessor().getName()) ? "" : bean.getProcessor().getName());
                    intent.putExtra("handerPhone", TextUtils.isEmpty(bean.getProcessor().getMobile()) ? "": bean.getProcessor().getMobile());
                }
                // A null time is sent as 0; otherwise its intValue is sent.
                intent.putExtra("time", bean.getTime() == null ? 0 : bean.getTime().intValue());
                // An order with no evaluation is sent with "5" as its evaluate value.
                intent.putExtra("evaluate", TextUtils.isEmpty(bean.getEvaluate()) ? "5": bean.getEvaluate());
                intent.putExtra("describe", TextUtils.isEmpty(bean.getDescribe()) ? "" : bean.getDescribe());
                intent.putExtra("check", TextUtils.isEmpty(bean.getCheck()) ? "" : bean.getCheck());

                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so the adapter can exist before data loads.
        return workOrders != null ? workOrders.size() : 0;
    }


    /**
     * Field names follow their role, not the layout ids: the shop goes into R.id.announcer and the
     * processor into R.id.person_in_charge.
     */
    public class WorkOrderViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout container;
        private TextView repairText;
        private TextView statusText;
        private TextView timeText;
        private TextView processorText;
        private TextView shopText;
        private TextView phoneText;

        public WorkOrderViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            repairText = itemView.findViewById(R.id.repair_number);
            statusText = itemView.findViewById(R.id.status_text);
            timeText = itemView.findViewById(R.id.time_text);
            processorText = itemView.findViewById(R.id.person_in_charge);
            shopText = itemView.findViewById(R.id.announcer);
            phoneText = itemView.findViewById(R.id.phone);
        }
    }
}
