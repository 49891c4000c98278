/*
 * Guards a parents' area with arithmetic: the screen builds its views in code, asks for the sum of
 * two random numbers, and finishes with RESULT_OK only on a right answer; each wrong answer brings
 * a fresh question.
 */
package com.melnodex.child.story.parent;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

/** The parents' lock: the sum of two random two-digit numbers opens it. */
public class LockActivity extends Activity {
    private final Random mRandom = new Random();
    private TextView mQuestion;
    private EditText mAnswer;
    private int mSum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("家长验证");
        mQuestion = new TextView(this);
        mAnswer = new EditText(this);
        mAnswer.setInputType(InputType.TYPE_CLASS_NUMBER);
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> check());
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(mQuestion);
        layout.addView(mAnswer);
        layout.addView(confirm);
        setContentView(layout);
        newQuestion();
    }

    private void newQuestion() {
        // nextInt(90) gives 0 to 89, so each term is 10 to 99 and the sum 20 to 198; for example,
        // 37 + 58 sets mSum to 95.
        int a = 10 + mRandom.nextInt(90);
        int b = 10 + mRandom.nextInt(90);
        mSum = a + b;
        mQuestion.setText("请家长计算：" + a + " + " + b + " = ?");
        mAnswer.setText("");
    }

    private void check() {
        // The answer is compared as text after trimming, so " 95 " passes but "095" does not, and
        // empty input never matches.
        if (String.valueOf(mSum).equals(mAnswer.getText().toString().trim())) {
            setResult(RESULT_OK);
            finish();
        } else {
            Toast.makeText(this, "回答错误，请重新计算", Toast.LENGTH_SHORT).show();
            newQuestion();
        }
    }
}
