/*
 * Shows the help and FAQ entries for one tab. It reads its tab name from its arguments and takes
 * the help list held by the application object. For the tab "all" it keeps every entry; for any
 * other tab it keeps only entries whose type matches the tab name. It then either lists those
 * entries or shows a no-data view. Instances are meant to be created through getInstance so that
 * the arguments exist before onCreateView reads them.
 */
package com.solmenia.agent.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solmenia.agent.Adapters.FaqsAdapter;
import com.solmenia.agent.Modals.HelpPojo;
import com.solmenia.agent.R;
import com.solmenia.agent.Utilities.GlobalAccessActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class FaqFragment extends Fragment {
    private int position;
    String tab_name;
    RecyclerView helpAndFaqRecyclerView;
    FaqsAdapter faqAdapter;
    RelativeLayout noDataCardView;
    View fragmentView;
    private GlobalAccessActivity globalAccessActivity;
    /**
     * Filled by FaqFragment_ViewBinding, not by initViews.
     */
    @BindView(R.id.noConnectionCardView)
    RelativeLayout noConnectionCardView;
    public FaqFragment() {
        // Required empty public constructor
    }

    /**
     * Packs the position and tab name into the fragment's arguments bundle, which the framework
     * keeps when the fragment is recreated.
     */
    public static Fragment getInstance(int position, String tab_name) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("tab_name", tab_name);
        Fragment fragment = new FaqFragment();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        fragmentView =inflater.inflate(R.layout.fragment_faq, container, false);// Inflate the layout for this fragment

        // The application object must be a GlobalAccessActivity, or this cast throws
        // ClassCastException.
        globalAccessActivity = (GlobalAccessActivity) getActivity().getApplicationContext();


        // A missing position yields -1. tab_name must be present, because setAdapter calls
        // equalsIgnoreCase on it.
        position = getArguments().getInt("position", -1);
        tab_name = getArguments().getString("tab_name");

        // initViews must run first so that setAdapter finds both views.
        initViews();
        setAdapter();

        return fragmentView;
    }
    private void setAdapter() {
        List<HelpPojo> searchList=new ArrayList<>();

        // "all" in any letter case selects every entry.
        if(tab_name.equalsIgnoreCase("all")){
            searchList.addAll(globalAccessActivity.getHelpPojoArrayList());
        }
        else {
            // Otherwise keeps, in list order, each entry whose type equals the tab name ignoring
            // case; for example, tab "Payments" matches type "payments".
            for (int i = 0; i < globalAccessActivity.getHelpPojoArrayList().size(); i++) {
                if(tab_name.equalsIgnoreCase(globalAccessActivity.getHelpPojoArrayList().get(i).getType())){
                    searchList.add(globalAccessActivity.getHelpPojoArrayList().get(i));
                }
            }
        }

        // With no matching entries the no-data view is shown and no adapter is attached.
        if (searchList.size() == 0) {

            noDataCardView.setVisibility(View.VISIBLE);

        } else {
            noDataCardView.setVisibility(View.GONE);
            LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            helpAndFaqRecyclerView.setLayoutManager(llm);
            // Keeps up to 100 off-screen rows built before they are recycled.
            helpAndFaqRecyclerView.setItemViewCacheSize(100);
            helpAndFaqRecyclerView.setDrawingCacheEnabled(true);
            helpAndFaqRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

            faqAdapter = new FaqsAdapter(getActivity(), searchList);
            helpAndFaqRecyclerView.setAdapter(faqAdapter);
        }
    }

    private void initViews() {
        noDataCardView = fragmentView.findViewById(R.id.noDataCardView);
        helpAndFaqRecyclerView = fragmentView.findViewById(R.id.helpAndFaqRecyclerView);
    }

}
