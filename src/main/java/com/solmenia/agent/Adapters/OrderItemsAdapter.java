/*
 * Binds each ordered item to a row showing its image loaded by Picasso, its quantity, name, price
 * with the stored currency symbol, and an optional variant description. The divider under the last
 * row is hidden.
 */
package com.solmenia.agent.Adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solmenia.agent.Modals.OrderItemsPojo;
import com.solmenia.agent.R;
import com.solmenia.agent.Utilities.ApiConstantFile;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OrderItemsAdapter extends RecyclerView.Adapter<OrderItemsAdapter.MyViewHolder> {
    Context context;
    List<OrderItemsPojo> orderItemsPojoList;
    SharedPreferences sharedPreferences;
    /**
     * Read once from the "GO_AGENT" preferences at construction. It is empty when unset, so prices
     * then show with no symbol.
     */
    String currency;

    public OrderItemsAdapter(Context context, List<OrderItemsPojo> orderItemsPojoList) {
        this.context = context;
        this.orderItemsPojoList = orderItemsPojoList;
        sharedPreferences = context.getSharedPreferences("GO_AGENT", Context.MODE_PRIVATE);
        currency = sharedPreferences.getString("currency", "");
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_orders_item_list_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        OrderItemsPojo pojo = orderItemsPojoList.get(position);
        // The image URL is the items image base plus the item's file name. The placeholder
        // drawable shows until loading finishes.
        Picasso.get().load(ApiConstantFile.IMAGE_URL_ITEMS + pojo.getItem_image()).placeholder(R.drawable.placeholder_items_new)
                .into(holder.itemImageView);
        // For example, currency "$" with price "120" shows "$120", and a quantity of 2 shows "2 X
        // ".
        holder.itemTotalPriceTextView.setText(currency + pojo.getItem_price());
        holder.quantityTextView.setText(pojo.getItem_quantity() + " X ");
        holder.itemNameTextView.setText(pojo.getItem_title());

        // The variant line is shown only when a variant array exists and its description is
        // non-empty. INVISIBLE keeps the row's space instead of collapsing it. When the array is
        // non-null, getVaraintDesc must not return null, or equalsIgnoreCase throws.
        if (orderItemsPojoList.get(position).getVariantArray() != null && !orderItemsPojoList.get(position).getVaraintDesc().equalsIgnoreCase("")) {
            holder.variantNameTextView.setVisibility(View.VISIBLE);
        } else {
            holder.variantNameTextView.setVisibility(View.INVISIBLE);
        }
        // The text is set on every bind, so a recycled row never keeps the previous item's variant
        // text.
        holder.variantNameTextView.setText(orderItemsPojoList.get(position).getVaraintDesc());

        // Both branches set visibility because holders are recycled. With 3 items, only position 2
        // hides its divider.
        if (position == orderItemsPojoList.size() - 1) {
            holder.view.setVisibility(View.GONE);
        } else {
            holder.view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return orderItemsPojoList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView itemNameTextView, variantNameTextView, itemTotalPriceTextView, quantityTextView;
        ImageView itemImageView;
        View view;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            variantNameTextView = itemView.findViewById(R.id.variantNameTextView);
            itemNameTextView = itemView.findViewById(R.id.itemNameTextView);
            quantityTextView = itemView.findViewById(R.id.quantityTextView);
            itemTotalPriceTextView = itemView.findViewById(R.id.itemTotalPriceTextView);
            itemImageView = itemView.findViewById(R.id.itemImageView);
            view = itemView.findViewById(R.id.view);
        }
    }
}
