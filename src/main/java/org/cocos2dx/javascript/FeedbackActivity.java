/*
 * Collects feedback text in a form built in code and, if the text is not blank, reports it to
 * analytics and closes.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

/** The feedback screen: the text goes to analytics as the "feedback" event. */
public class FeedbackActivity extends Activity {
    private EditText mText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("意见反馈");
        mText = new EditText(this);
        mText.setHint("请输入您的意见或建议");
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(v -> send());
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(mText);
        layout.addView(send);
        setContentView(layout);
    }

    private void send() {
        // Trimmed so that input of only spaces counts as empty and surrounding spaces are not
        // sent.
        String text = mText.getText().toString().trim();
        if (text.isEmpty()) {
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // The text is sent as the value of the "feedback" event, and the screen finishes once the
        // call returns.
        MobclickAgent.onEvent(this, "feedback", text);
        Toast.makeText(this, "感谢您的反馈", Toast.LENGTH_SHORT).show();
        finish();
    }
}
