/*
 * Lists folder names in a RecyclerView and narrows them by a search string. Two lists are kept:
 * folders, the full list as passed in, and filteredFolders, which the rows and the count read.
 * Both start as the same list. getFilter builds a subset off the UI thread, and publishResults
 * swaps it in and redraws every row. Row clicks go through the adapter's own onClick, which reads
 * back the folder name that the bind step stored in the row tag.
 */
package com.pritania.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import com.pritania.android.R;

import java.util.ArrayList;
import java.util.List;

public class FolderAdapter extends RecyclerView.Adapter
        implements View.OnClickListener, Filterable {

     private List<String> folders;
     private List<String>filteredFolders;
     private ItemClickListener<String> itemClickListener;

     public FolderAdapter(List<String>folders) {
         this.folders = folders;
         this.filteredFolders = folders;
     }

     @Override
     public void onClick(View v) {
         String folder = (String) v.getTag();
         if (this.itemClickListener != null) {
             itemClickListener.onItemClick(v, folder);
         }
     }

     /**
      * Each call returns a new Filter, and each one reads the folders list current at the time it
      * runs.
      */
     @Override
     public Filter getFilter() {
         return new Filter() {
             @Override
             protected FilterResults performFiltering(CharSequence constraint) {
                 String charString = constraint.toString();
                 // An empty query shows every folder again through the same list instance. This runs
                 // off the UI thread, so the shown list is left alone until publishResults.
                 List<String> filtered;
                 if (charString.equals("")) {
                     filtered = folders;
                 } else {
                     List<String> filteredList = new ArrayList<>();
                     for (String folder : folders) {
                         // Matching is a case-insensitive substring test: the query "rep" keeps
                         // "Reports" and "Monthly REPORT" but not "Forms".
                         if (folder.toLowerCase().contains(charString.toLowerCase())) {
                             filteredList.add(folder);
                         }
                     }

                     filtered = filteredList;
                 }
                 FilterResults filterResults = new FilterResults();
                 filterResults.values = filtered;
                 filterResults.count = filtered.size();
                 return filterResults;
             }

             @Override
             protected void publishResults(CharSequence constraint, FilterResults results) {
                 // Runs on the UI thread; replacing the reference just before the notify keeps
                 // getItemCount and bindViewHolder reading the same list.
                 filteredFolders = (List<String>) results.values;
                 notifyDataSetChanged();
             }
         };
     }

     @Override
     public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
     }

    public NavItemFolderViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.nav_folder_item_layout, parent, false);
        v.setOnClickListener(this); // Android feature: calls onClick(View) any time the item is clicked

        return new NavItemFolderViewHolder(v);
    }

     @Override
     public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((NavItemFolderViewHolder) holder, position);
     }

    public void bindViewHolder(NavItemFolderViewHolder holder, int position) {
        holder.itemView.setTag(filteredFolders.get(position));
        // The icon is picked by exact name: "All Forms" and "Uncategorized" get their own icons,
        // and any other name gets the generic folder icon, including "all forms" in another case.
        if (filteredFolders.get(position).equals("All Forms")) {
            holder.folderIcon.setImageResource(R.mipmap.all_forms);
        } else if (filteredFolders.get(position).equals("Uncategorized")) {
            holder.folderIcon.setImageResource(R.mipmap.ic_folder_uncategorized);
        } else {
            holder.folderIcon.setImageResource(R.mipmap.ic_folder);
        }

        holder.folderName.setText(filteredFolders.get(position));
    }

     @Override
     public int getItemCount() {
        return filteredFolders.size();
     }

    public void setItemClickListener(ItemClickListener<String> itemClickListener) {
        this.itemClickListener = itemClickListener;

    }


}
