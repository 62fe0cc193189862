/*
 * Dialog that asks for a playlist name in a text field and passes the entered text to the
 * inherited result listener when OK is pressed. The keyboard is requested visible when the dialog
 * is built. The keyboard's done action takes the same path as the OK button, and cancel hides the
 * keyboard before closing.
 */
package offline.music.free.music.downloader.iplay.songs.quit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.base.BaseDialog;

public class AddPlaylistDialog extends BaseDialog implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                // Cancel only closes the dialog; the result listener is not called.
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                dismiss();
                break;
            case R.id.btn_ok:
                // The text is passed as entered, so an empty string can reach the listener.
                if (resultListener != null)
                    resultListener.onResult(editText.getText().toString());
                dismiss();
                break;
        }
    }

    private AppCompatEditText editText;
    private Button okButton;

    public AddPlaylistDialog(Context context) {
        super(context);
        this.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    protected View createContentView() {
        @SuppressLint("InflateParams")
        View view = inflater.inflate(R.layout.dialog_add_playlist, null);

        editText = (AppCompatEditText) view.findViewById(R.id.create_playlist_et);
        okButton = (Button) view.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // IME_NULL covers the Enter key, so Enter and the keyboard's done button both act
                // like OK.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
                    okButton.performClick();
                    return true;
                }
                return false;
            }
        });
        return view;
    }

    public void prefill(String data) {
        // Needs editText, which createContentView sets. Null or empty text leaves the field
        // unchanged; otherwise the cursor goes to the end, so a six-letter name puts it at index
        // 6.
        if (!TextUtils.isEmpty(data)) {
            editText.setText(data);
            editText.requestFocus();
            editText.setSelection(data.length());
        }
    }

    @Override
    public void show(Activity context) {
        super.show(context);

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected int getStyleResId() {
        return R.style.QuitDialog;
    }
}
