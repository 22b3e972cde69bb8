/*
 * Renders books as single-type rows, each bound to a title, a word-count subtitle and a click
 * listener that hands the row's book to SelectBookViewModel.selectBook. Rows come from the
 * adapter's own list, which starts empty and is replaced as a whole through setBooks.
 */
package com.cyvofen.watch.biz.selectbook;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvofen.watch.R;
import com.cyvofen.watch.databinding.ItemTextBindingBase;
import com.cyvofen.watch.manager.entity.BookInfo;

import java.util.ArrayList;
import java.util.List;

public final class SelectBookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Keeps the item binding so onBindViewHolder can set values without looking up views.
     */
    final class BookViewHolder extends RecyclerView.ViewHolder {

        ItemTextBindingBase binding;

        public BookViewHolder(ItemTextBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    SelectBookViewModel viewModel;
    protected List<BookInfo> books = new ArrayList<>();

    public SelectBookAdapter(SelectBookViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Copies the given list rather than keeping it, then redraws every row because no finer change
     * is reported.
     */
    public final void setBooks(List<BookInfo> books) {
        this.books.clear();
        this.books.addAll(books);
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new BookViewHolder(DataBindingUtil.inflate(inflater, R.layout.select_book_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only builds BookViewHolder, so this guard returns only for a holder
        // of another type.
        if (!(holder instanceof BookViewHolder)) {
            return ;
        }

        final BookInfo book = books.get(position);
        BookViewHolder bookHolder = (BookViewHolder) holder;
        bookHolder.binding.setTitle(book.name);
        bookHolder.binding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.selectBook(books.get(position));
            }
        });
        // The subtitle formats the book's count into the select_book_word_count string resource.
        bookHolder.binding.setSubtitle(bookHolder.itemView.getContext().getString(R.string.select_book_word_count, book.count));
    }

    @Override
    public final int getItemCount() {
        return books.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return 0;
    }

}
