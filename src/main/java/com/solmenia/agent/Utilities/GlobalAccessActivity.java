package com.solmenia.agent.Utilities;

import android.app.Application;

import com.solmenia.agent.Modals.HelpPojo;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: holds the FAQ list between the help screens, and rebuilds the server URLs for
 * the stored team id when the process starts.
 */
public class GlobalAccessActivity extends Application {
    private List<HelpPojo> helpPojoArrayList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        new ApiConstantFile(getSharedPreferences("GO_AGENT", MODE_PRIVATE).getString("app_url", ""));
    }

    public List<HelpPojo> getHelpPojoArrayList() {
        return helpPojoArrayList;
    }

    public void setHelpPojoArrayList(List<HelpPojo> helpPojoArrayList) {
        this.helpPojoArrayList = helpPojoArrayList;
    }
}
