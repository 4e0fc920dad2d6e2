/*
 * Scan screen that runs the zxing-android-embedded CaptureManager on a DecoratedBarcodeView. The
 * manager is set up from the launching intent and saved state, then told to decode. Every
 * lifecycle callback below is forwarded to it so the camera starts, stops and releases with the
 * activity. A text link opens manual serial entry instead, sending type "qr" and no other extras,
 * and closes the scanner.
 */
package com.zs.protect.view.zed.add;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.zs.protect.R;
import com.zs.protect.utils.TitleBarBuilder;

public class QRcodeCaptureActivity extends AppCompatActivity {

    private CaptureManager capture;
    private DecoratedBarcodeView barcodeView;
    private TextView manualInputText;

    private void setupTitleBar() {
        new TitleBarBuilder(this, R.id.titleBar)
                .setLeftIcon(R.mipmap.icon_reture)
                .setLeftIconLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setCenterTitleText("扫描二维码");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_qrcode_capture);

        setupTitleBar();

        barcodeView = findViewById(R.id.barcodeView);
        manualInputText = findViewById(R.id.manualInputText);
        capture = new CaptureManager(this, barcodeView);
        // Reads scan options from the launching intent and restores state saved by
        // onSaveInstanceState.
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        // Starts one decode pass; the manager handles the scanned result.
        capture.decode();

        // Switch to entering the serial number by hand
        manualInputText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inputSnIntent = new Intent(QRcodeCaptureActivity.this, InputSnAddDeviceActivity.class);
                inputSnIntent.putExtra("type", "qr");
                startActivity(inputSnIntent);
                // Finishing here removes the scanner from the back stack, so back from manual
                // entry does not return to it.
                finish();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the manager release its resources after the activity is destroyed.
        capture.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys the barcode view handles are consumed; all others fall back to default handling.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the camera preview along with the activity.
        capture.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the camera permission result so the manager can react to a grant or denial.
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the camera preview when the screen returns.
        capture.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the manager's state for initializeFromIntent to read on re-creation.
        capture.onSaveInstanceState(outState);
    }
}
