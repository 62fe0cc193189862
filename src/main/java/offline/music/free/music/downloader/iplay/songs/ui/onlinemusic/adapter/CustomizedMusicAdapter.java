/*
 * Shows selectable CustomClass entries, each with a cover, a title and a checkbox. Toggling the
 * checkbox stores the choice on the item and passes the whole list to SelectionListener. It also
 * animates the row between two ConstraintSets and two scales. Each holder snapshots its unselected
 * constraints from the inflated item and its selected constraints from a second layout. New
 * holders start a looping FigureEightAnimator until any holder has left the window.
 */
package offline.music.free.music.downloader.iplay.songs.ui.onlinemusic.adapter;

import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v7.widget.RecyclerView;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.application.GlideProvider;
import offline.music.free.music.downloader.iplay.songs.data.CustomClass;
import offline.music.free.music.downloader.iplay.songs.ui.locker.util.FigureEightAnimator;

public class CustomizedMusicAdapter extends RecyclerView.Adapter<CustomizedMusicAdapter.CustomizedViewHolder> {

    /**
     * Owned by the adapter. setItems copies entries into it, and getItems returns this same live
     * list, including the selection flags.
     */
    private List<CustomClass> items = new ArrayList<>();
    /**
     * Set when any holder leaves the window and never reset. After that, newly created holders
     * skip the idle animator.
     */
    private boolean detached = false;
    /**
     * 0 sizes covers by the album-cover width dimension; any other value uses the 76dp size.
     */
    private int sizeMode;
    private SelectionListener selectionListener;

    public CustomizedMusicAdapter(int sizeMode) {
        this.sizeMode = sizeMode;
    }

    @Override
    public CustomizedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(CustomizedViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public void onViewDetachedFromWindow(CustomizedViewHolder holder) {
        onItemDetached(holder);
    }

    public CustomizedViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_customizedmusic_item, parent, false);
        return new CustomizedViewHolder(itemView);
    }

    public void bindItem(final CustomizedViewHolder holder, final int position) {
        // A null item clears the checkbox listener and binds nothing else.
        holder.item = items.get(position);
        if (holder.item == null) {
           holder.checkBox.setOnCheckedChangeListener(null);
           return;
        }

        int coverSize;
        if (sizeMode != 0) {
            coverSize = (int) holder.itemView.getResources()
                    .getDimension(R.dimen.common_size_76dp);
        } else {
            coverSize = (int) holder.itemView.getResources()
                    .getDimension(R.dimen.widget_album_cover_width);
        }
        // Square params: width and height are both coverSize.
        ViewGroup.LayoutParams lps = new ViewGroup.LayoutParams(coverSize, coverSize);

        holder.rootLayout.setLayoutParams(lps); // 设置一个默认的大小

        GlideProvider.with(holder.coverImage)
                .load(holder.item.getImage()).apply(new RequestOptions().timeout(10000)).into(holder.coverImage);

        holder.titleText.setText(holder.item.getTitle() == null ? "" : holder.item.getTitle());

        // The listener is attached before setChecked below. Restoring a recycled checkbox whose
        // state differs therefore runs this callback, which rewrites the same value, notifies the
        // listener and animates.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                holder.item.setSelected(isChecked);
                if (selectionListener != null) {
                    // The listener receives the full list, not the changed item, so it must scan
                    // isSelected to find the selection.
                    selectionListener.onSelectionChanged(items);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // Wraps the constraint swap so it animates on API 19 and above. Older devices
                    // switch instantly.
                    TransitionManager.beginDelayedTransition(holder.rootLayout);
                }
                if (isChecked) {
                    holder.selectedConstraints.applyTo(holder.rootLayout);
                } else {
                    holder.unselectedConstraints.applyTo(holder.rootLayout);
                }
                applySelectionScale(holder, true);
            }
        });
        holder.checkBox.setChecked(holder.item.isSelected());

        // Applied without animation so a freshly bound row shows its final scale at once.
        applySelectionScale(holder, false);
    }

    private void applySelectionScale(CustomizedViewHolder holder, boolean animation) {
        float newScale;
        // Selected rows grow to 1.05 and others sit at 1.0. The animated path takes 300 ms.
        if (holder.item.isSelected()) {
            newScale = 1.05f;
        } else {
            newScale = 1.0f;
        }
        if (animation) {
            holder.itemView.animate().scaleX(newScale).scaleY(newScale)
                    .setDuration(300).start();
        } else {
            holder.itemView.setScaleX(newScale);
            holder.itemView.setScaleY(newScale);
        }

    }

    public void onItemDetached(CustomizedViewHolder holder) {
        detached = true;
        // Drops any view animation still attached to the row as it leaves the window.
        holder.itemView.clearAnimation();
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<CustomClass> getItems() {
        return items;
    }

    public void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
    }

    public void setItems(List<CustomClass> list) {
        // A null list is ignored and the current items stay. A non-null empty list clears the
        // adapter.
        if (list == null) {
            return;
        }
        if (items == null) {
            items = new ArrayList<>();
        }
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public class CustomizedViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout rootLayout;
        private ImageView coverImage;
        public CustomClass item;
        private CheckBox checkBox;
        private TextView titleText;
        private ConstraintSet unselectedConstraints, selectedConstraints;

        public CustomizedViewHolder(View itemView) {
            super(itemView);
            // The item layout's root must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            rootLayout = (ConstraintLayout) itemView;
            checkBox = itemView.findViewById(R.id.content_checked_tv);
            titleText = itemView.findViewById(R.id.customized_title);
            coverImage = itemView.findViewById(R.id.circle_iv);
            unselectedConstraints = new ConstraintSet();
            // The unselected set is a snapshot of the inflated row. The selected set comes from a
            // separate layout whose view ids must match for applyTo to move the same children.
            unselectedConstraints.clone(rootLayout);
            selectedConstraints = new ConstraintSet();
            selectedConstraints.clone(rootLayout.getContext(), R.layout.fragment_customizedmusic_selected_item);
            // Only holders created before any detach get the figure-eight animator.
            if (!detached) {
                FigureEightAnimator.createAnimator(itemView, 3 * 1000, 4, -1).start();
            }
        }

        @Override
        public String toString() {
            return super.toString() + " '" + titleText.getText() + "'";
        }
    }

    /**
     * Callback for checkbox changes. It is given the adapter's whole item list each time.
     */
    public interface SelectionListener {
        void onSelectionChanged(List<CustomClass> list);
    }
}
