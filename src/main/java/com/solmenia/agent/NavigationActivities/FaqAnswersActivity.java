/*
 * Shows one FAQ question and answer passed in through the launching intent and lets the user mark
 * it helpful or not. onCreate sets the font, inflates the layout, binds views, registers click
 * listeners and then reads the intent. The yes and no buttons each send a GET to a like or dislike
 * endpoint with the FAQ id appended, then show the server's message. Back finishes the activity.
 */
package com.solmenia.agent.NavigationActivities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.solmenia.agent.R;
import com.solmenia.agent.Utilities.ApiConstantFile;
import com.solmenia.agent.Utilities.VolleyUtilities.ServiceHandler;
import com.solmenia.agent.Utilities.VolleyUtilities.VolleyListener;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class FaqAnswersActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.backImageView)
    ImageView backImageView;
    @BindView(R.id.backButton)
    RelativeLayout backButton;
    @BindView(R.id.categoryTitleTextView)
    TextView categoryTitleTextView;
    @BindView(R.id.headingLayout)
    RelativeLayout headingLayout;
    @BindView(R.id.questionTextView)
    TextView questionTextView;
    @BindView(R.id.answerTextView)
    TextView answerTextView;
    @BindView(R.id.textViewHelpful)
    TextView textViewHelpful;
    @BindView(R.id.yesButton)
    Button yesButton;
    @BindView(R.id.noButton)
    Button noButton;
    /**
     * Set only when the intent carries an id extra; otherwise it stays null, and string
     * concatenation turns the like and dislike URLs into ones ending in the text null.
     */
    private String id;
    Intent intent;
    private String question;
    private String answer;
    private String like;
    private String dislike;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath(ApiConstantFile.FONT_REGULAR)
                .setFontAttrId(R.attr.fontPath)
                .build()
        );
        setContentView(R.layout.activity_faq_answers);
        ButterKnife.bind(this);
        // Both calls rely on the fields bound by ButterKnife.bind just above.
        listeners();
        getIntentData();
    }

    private void getIntentData() {
        intent = getIntent();
        // The extras are read only when an id is present; without one the question and answer
        // views keep the text from the layout.
        if (intent.hasExtra("id")) {
            id = intent.getStringExtra("id");
            question = intent.getStringExtra("question");
            answer = intent.getStringExtra("answer");
            like = intent.getStringExtra("like");
            dislike = intent.getStringExtra("dislike");
            questionTextView.setText(question);
            answerTextView.setText(answer);
        }
    }

    private void listeners() {
        backButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
        yesButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Ids not listed here fall through with no action.
        switch (view.getId()) {
            case R.id.backButton:
                finish();
                break;
            case R.id.yesButton:
                likeService();
                break;
            case R.id.noButton:
                dislikeService();
                break;
        }
    }

    private void dislikeService() {
        ServiceHandler.GetApiCalling(FaqAnswersActivity.this, Request.Method.GET, ApiConstantFile.DISLIKE_HELP + id, new VolleyListener() {
            // The request URL is logged inside the response callback, so nothing is logged for a
            // failed request.
            @Override
            public void onResponse(String response) {
                Log.e("dislikeUrl", ApiConstantFile.DISLIKE_HELP + id);
                Log.e("dislikeResponse", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // status_text is read but its value is not compared; getString still throws
                    // JSONException if the key is absent, which skips the toast.
                    jsonObject.getString("status_text");

                    // The server's message is shown whatever the status value was.
                    Toast.makeText(FaqAnswersActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // A failed request gives no feedback on screen.
            @Override
            public void onError(String error) {
            }
        });
    }

    private void likeService() {
        // Same flow as dislikeService but against LIKE_HELP; each tap sends its own request.
        ServiceHandler.GetApiCalling(FaqAnswersActivity.this, Request.Method.GET, ApiConstantFile.LIKE_HELP + id, new VolleyListener() {
            @Override
            public void onResponse(String response) {
                Log.e("likeUrl", ApiConstantFile.LIKE_HELP + id);
                Log.e("likeResponse", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    jsonObject.getString("status_text");

                    Toast.makeText(FaqAnswersActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * Overrides the Activity callback with an empty body, so pointer capture changes have no
     * effect on this screen.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
