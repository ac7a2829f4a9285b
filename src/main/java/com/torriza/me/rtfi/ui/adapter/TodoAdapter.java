package com.torriza.me.rtfi.ui.adapter;

import android.animation.AnimatorInflater;
import android.animation.StateListAnimator;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torriza.me.architect.context.ContextHolder;
import com.torriza.me.rtfi.R;
import com.torriza.me.rtfi.base.adapter.BaseRecyclerAdapter;
import com.torriza.me.rtfi.data.TaskRepository;
import com.torriza.me.rtfi.holder.InstanceHolder;
import com.torriza.me.rtfi.holder.ItemChangeEvent;
import com.torriza.me.rtfi.model.Todo;
import com.torriza.me.rtfi.ui.holder.TodoViewHolder;
import com.torriza.me.rtfi.util.ThemeSettings;

import java.util.Collections;

public class TodoAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, Todo> implements ItemTouchListener{

    private OnTodoClickListener clickListener;
    private OnTodoRemoveListener removeListener;
    private boolean isDone;

    public TodoAdapter(Context context, boolean isDone) {
        super(context);
        this.isDone = isDone;
        setHasStableIds(true);
    }

    public void setClickListener(OnTodoClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTodo((TodoViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public TodoViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_todo , parent , false);
        return new TodoViewHolder(view);
    }


    public void bindTodo(TodoViewHolder holder, int position) {

        Todo todo = items.get(position);

        // StateListAnimator exists only from API 21, so older devices skip the card animator.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            StateListAnimator animator = AnimatorInflater.loadStateListAnimator(mContext, R.anim.card);
            holder.cardView.setStateListAnimator(animator);

        }

        if (ThemeSettings.isDarkTheme()) {
            holder.cardView.setCardBackgroundColor(ContextHolder.getColor(R.color.colorCardBackgroundDark));
            holder.name.setTextColor(ContextHolder.getColor(android.R.color.white));
        } else {
            holder.cardView.setCardBackgroundColor(ContextHolder.getColor(R.color.white));
            holder.name.setTextColor(ContextHolder.getColor(android.R.color.black));
        }

        holder.done.setOnClickListener(TodoDoneClickListener.create(this, todo, position));
        int id = ContextHolder.getResources().getIdentifier(todo.getCube().getThumbName() , "drawable" , mContext.getPackageName());
        holder.image.setImageResource(id);
        holder.name.setText(todo.getName());

        if (isDone) {
            holder.done.setVisibility(View.GONE);
        } else if(position==0){
            holder.done.setVisibility(View.VISIBLE);
        } else {
            holder.done.setVisibility(View.GONE);
        }

    }

    void completeTodo(Todo todo, int position, View view) {
        TaskRepository.getInstance().markDone(todo);
        if (this.items.size() != 0){
            this.remove(0);
            notifyItemChanged(position);
            if(clickListener != null){
                clickListener.onTodoClick(view , todo);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).hashCode();
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        Todo fromTodo = items.get(fromPosition);
        Todo toTodo = items.get(toPosition);

        TaskRepository.getInstance().updatePosition(fromTodo, toPosition);

        TaskRepository.getInstance().updatePosition(toTodo, fromPosition);

        Collections.swap(items, fromPosition, toPosition);

        notifyItemMoved(fromPosition , toPosition);
        notifyDataSetChanged();

        // Row 0 holds the only done button, so a change there is broadcast.
        if (fromPosition == 0 || toPosition == 0) {
            InstanceHolder.getInstance().post(new ItemChangeEvent());
        }

    }

    @Override
    public void onItemDismiss(int position) {
        Todo todo = items.get(position);
        items.remove(position);

        if(removeListener != null){
            removeListener.onItemRemoved(position);
            TaskRepository.getInstance().deleteTodo(todo);
        }
        notifyItemRemoved(position);

    }

    public void setRemoveListener(OnTodoRemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    public interface OnTodoRemoveListener{
        void onItemRemoved(int position);
    }

    public interface OnTodoClickListener{
        void onTodoClick(View v , Todo todo);
    }
}
