// Small replacement of the update library's UpdateAppDialog (com.yueliang.update, no known source),
// written from this app's callers: a DialogFragment that shows the AppUpdate under argument "data"
// (version and notes) and, on consent, downloads the apk from its url with OkHttp into
// <files dir>/update.apk, showing the progress. A forced update has no cancel. Views are built in code.
package com.yueliang.update.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.yueliang.update.entity.AppUpdate;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class UpdateAppDialog extends DialogFragment {
    private AppUpdate update;
    private TextView tvStatus;
    private Button btnUpdate;
    private Call call;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        update = requireArguments().getParcelable("data");
        boolean forced = update.getForceUpdate() == 1;
        setCancelable(!forced);

        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);

        TextView tvTitle = new TextView(requireContext());
        tvTitle.setText("发现新版本 " + update.getNewVersionCode());
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setTextSize(18);
        root.addView(tvTitle);

        TextView tvInfo = new TextView(requireContext());
        tvInfo.setText(update.getUpdateInfo());
        tvInfo.setTextColor(Color.DKGRAY);
        tvInfo.setPadding(0, pad / 2, 0, pad / 2);
        root.addView(tvInfo);

        tvStatus = new TextView(requireContext());
        tvStatus.setTextColor(Color.DKGRAY);
        tvStatus.setVisibility(View.GONE);
        root.addView(tvStatus);

        LinearLayout buttons = new LinearLayout(requireContext());
        buttons.setGravity(Gravity.END);
        if (!forced) {
            Button btnCancel = new Button(requireContext());
            btnCancel.setText("以后再说");
            btnCancel.setOnClickListener(v -> dismiss());
            buttons.addView(btnCancel);
        }
        btnUpdate = new Button(requireContext());
        btnUpdate.setText("立即更新");
        btnUpdate.setOnClickListener(v -> download());
        buttons.addView(btnUpdate);
        root.addView(buttons);
        return root;
    }

    private void download() {
        btnUpdate.setEnabled(false);
        showStatus("正在下载 0%");
        File apk = new File(requireContext().getFilesDir(), "update.apk");
        call = new OkHttpClient().newCall(new Request.Builder().url(update.getNewVersionUrl()).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        failed();
                        return;
                    }
                    long total = body.contentLength();
                    long done = 0;
                    int shown = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = Files.newOutputStream(apk.toPath())) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            int percent = total > 0 ? (int) (done * 100 / total) : 0;
                            if (percent != shown) {
                                shown = percent;
                                showStatus("正在下载 " + percent + "%");
                            }
                        }
                    }
                    showStatus("下载完成：" + apk.getPath());
                } catch (IOException e) {
                    apk.delete();
                    failed();
                }
            }
        });
    }

    private void failed() {
        showStatus("下载失败，请重试");
        View view = getView();
        if (view != null) {
            view.post(() -> btnUpdate.setEnabled(true));
        }
    }

    private void showStatus(String text) {
        View view = getView();
        if (view != null) {
            view.post(() -> {
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText(text);
            });
        }
    }

    @Override
    public void onDestroyView() {
        if (call != null) {
            call.cancel();
        }
        super.onDestroyView();
    }
}
