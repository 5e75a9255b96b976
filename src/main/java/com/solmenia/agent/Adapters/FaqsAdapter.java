/*
 * Lists FAQ questions in a RecyclerView and opens FaqAnswersActivity with the tapped entry's
 * question, answer, id, like and dislike values as extras. The list can be narrowed by header
 * type. The field items is what the rows show, and filterItems keeps the full list passed to the
 * constructor. The Filter always picks matches from filterItems, then replaces items in
 * publishResults and tells the adapter to rebind.
 */
package com.solmenia.agent.Adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solmenia.agent.Modals.HelpPojo;
import com.solmenia.agent.NavigationActivities.FaqAnswersActivity;
import com.solmenia.agent.R;

import java.util.ArrayList;
import java.util.List;

public class FaqsAdapter extends RecyclerView.Adapter<FaqsAdapter.ViewHolder> implements Filterable {

    List<HelpPojo> items;
    Context context;
    /**
     * Full unfiltered list. Both fields start as the same list object. Matches are always drawn
     * from here, so an earlier narrow filter never hides entries from a later one.
     */
    List<HelpPojo> filterItems;

    public FaqsAdapter(Context context,  List<HelpPojo> items) {
        this.context = context;
        this.items = items;
        filterItems = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.help_and_faq_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.textView.setText(items.get(position).getQuestion());
        holder.mainRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The values are read from items when the row is tapped, at the position captured
                // when the row was bound. The extras therefore come from whatever list items holds
                // at tap time.
                String question = items.get(position).getQuestion();
                String answer = items.get(position).getAnswer();
                String id = items.get(position).getId();
                String like = items.get(position).getLike();
                String dislike = items.get(position).getDislike();

                Intent faqAnswersActivityIntent = new Intent(context ,FaqAnswersActivity.class);
                faqAnswersActivityIntent.putExtra("question",question);
                faqAnswersActivityIntent.putExtra("answer",answer);
                faqAnswersActivityIntent.putExtra("id",id);
                faqAnswersActivityIntent.putExtra("like",like);
                faqAnswersActivityIntent.putExtra("dislike",dislike);
                context.startActivity(faqAnswersActivityIntent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                List<HelpPojo> results;
                // An empty constraint restores the whole list rather than matching nothing.
                if (charString.isEmpty()) {
                    results = filterItems;
                } else {
                    ArrayList<HelpPojo> filteredList = new ArrayList<>();
                    for (HelpPojo pojo : filterItems) {
                        // A pojo is added once for each of its headers whose type matches, so a
                        // pojo with two matching headers appears twice. Matching ignores case, so
                        // the constraint "Payment" matches the type "payment".
                        for (int i = 0; i < pojo.getHeaderPojos().size(); i++) {
                            if (pojo.getHeaderPojos().get(i).getType().toLowerCase().equalsIgnoreCase(charString.toLowerCase())) {
                                Log.e("File", String.valueOf(pojo));
                                filteredList.add(pojo);
                            }
                        }
                    }
                    results = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = results;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replacing items changes what getItemCount and onBindViewHolder read, while
                // filterItems stays intact for the next filter call.
                items = (List<HelpPojo>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        RelativeLayout mainRelativeLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textView);
            mainRelativeLayout = itemView.findViewById(R.id.mainRelativeLayout);
        }
    }
}
