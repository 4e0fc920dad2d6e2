/*
 * Drives two device screens under Robolectric after signing in. One test opens the face library
 * for a shop and long-presses a face to read the visitor's two details from a popup. It then taps
 * the face and expects the analysis screen to repeat the shop name and those details. The other
 * opens the repair form for the second device of the first shop and checks that the problem type
 * and the description are demanded in that order. It then submits and looks for the new job among
 * the backend's jobs.
 */
package com.zs.protect;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.zs.protect.entity.ZedShopDeviceEntity;
import com.zs.protect.view.zed.ZedFragment;
import com.zs.protect.view.zed.device.PhotoActivity;
import com.zs.protect.view.zed.device.PhotoAnalyzeActivity;
import com.zs.protect.view.zed.device.SubmitMaintainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PhotoRepairTest extends DevicesBase {

    /**
     * Shop id passed as the shopId extra to both screens under test.
     */
    private static final String SHOP = "60a1c2d3e4f5a6b7c8d92001";

    @Test
    public void faceLibraryThenAnalysis() {
        signIn(OWNER);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class).putExtra("shopId", SHOP);
        PhotoActivity photos = Robolectric.buildActivity(PhotoActivity.class, i).setup().get();
        RecyclerView groups = photos.findViewById(2131296970);
        await(() -> groups.isShown() && groups.getAdapter() != null && groups.getAdapter().getItemCount() == 4); // today, yesterday, 7 and 12 days ago
        // LocalDate.now().toString() gives the ISO yyyy-MM-dd form, and the today group must show
        // that text.
        View today = row(groups, java.time.LocalDate.now().toString());
        RecyclerView faces = today.findViewById(R.id.rv_photo_flows);
        // The nested list has no children until it is measured and laid out, so getChildAt(0)
        // would fail without these two calls.
        faces.measure(0, 0);
        faces.layout(0, 0, 1080, 2000);
        assertEquals(2, faces.getAdapter().getItemCount());
        View face = faces.getChildAt(0).findViewById(R.id.img_photo_face);
        face.performLongClick();
        List<String> shown = texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        assertEquals(2, shown.size()); // gender and age of that visitor
        click(face);
        Intent toAnalyze = next(photos);
        assertEquals(PhotoAnalyzeActivity.class.getName(), toAnalyze.getComponent().getClassName());
        PhotoAnalyzeActivity analyze = open(toAnalyze);
        await(() -> texts(analyze.getWindow().getDecorView()).contains("收银台摄像头"));
        // The age is compared with its 岁 suffix removed, so the analysis screen must show it as a
        // bare number.
        assertTrue(texts(analyze.getWindow().getDecorView()).containsAll(List.of("中山路旗舰店", shown.get(0), shown.get(1).replace("岁", ""))));
        click(analyze, 2131296578);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void olderRepairFormChecksAndSubmits() {
        home();
        // home() loads the shop list into the fragment; index 1 is the second device of the first
        // shop.
        ZedShopDeviceEntity.RetBean.DevBean dev = ZedFragment.instance.getShopList().get(0).getDev().get(1);
        // The cast picks the Parcelable overload of putExtra.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SubmitMaintainActivity.class).putExtra("devInfo", (android.os.Parcelable) dev).putExtra("shopId", SHOP);
        SubmitMaintainActivity form = Robolectric.buildActivity(SubmitMaintainActivity.class, i).setup().get();
        assertTrue(texts(form.getWindow().getDecorView()).containsAll(List.of("后门摄像头", "f0e1d2c3b4a59687")));
        click(form, R.id.tv_submit_submit_maintain_activity);
        assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast());
        click(form, R.id.ll_problem_choose_submit_maintain_activity);
        pick("画面不清晰");
        click(form, R.id.tv_submit_submit_maintain_activity);
        assertEquals("请输入问题描述", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_problem_describe_submit_maintain_activity)).setText("夜间画面发白");
        click(form, R.id.tv_submit_submit_maintain_activity);
        // The form finishing is the sign that the submission went through; the success toast is
        // checked only after it.
        await(form::isFinishing);
        assertEquals("提交维修成功", ShadowToast.getTextOfLatestToast());
        boolean found = false;
        // found stays true once any of up to 100 jobs matches type, description and device name
        // together, since |= never clears it.
        for (JsonElement j : get("jobs?limit=100").getAsJsonObject("data").getAsJsonArray("ret")) {
            found |= "画面不清晰".equals(j.getAsJsonObject().get("repair").getAsString())
                    && "夜间画面发白".equals(j.getAsJsonObject().get("details").getAsString())
                    && "后门摄像头".equals(j.getAsJsonObject().getAsJsonObject("dev").get("name").getAsString());
        }
        assertTrue(found);
    }
}
