/*
 * Shows a list of entrances, each with a slide-to-open control, and reports completed slides to a
 * listener. Items of type both get a two-way slider: dragging the lock knob to the left end opens
 * the door, and dragging it to the right end opens the gate. All other items get a one-way slider
 * whose right end opens either the door or the gate, depending on the item type.
 * updateEntrancesList diffs the new list against the current one and then swaps the contents. Each
 * holder measures the slider bounds once into a static AnimationDataInfo shared by every adapter
 * and holder. The touch listeners read those bounds to clamp the drag, fade the labels and decide
 * whether a release counts as completed, and they switch home page scrolling off while the knob is
 * held.
 */
package com.norbero.callmefive.adapters;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.OneShotPreDrawListener;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.norbero.callmefive.R;
import com.norbero.callmefive.activities.BaseActivity;
import com.norbero.callmefive.activities.HomePageActivity;
import com.norbero.callmefive.fragments.main_tabs.HomePageFragment;
import com.norbero.callmefive.models.EntranceDataModel;
import com.norbero.callmefive.utility.Utility;

import java.util.ArrayList;
import java.util.List;

public class EntranceAdapterMixed extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes. STANDARD_ENTRANCE_VIEW is used only for Type.both. MONO_ENTRANCE_VIEW
     * covers every other type and also null entries.
     */
    private static final int MONO_ENTRANCE_VIEW = 1;
    private static final int STANDARD_ENTRANCE_VIEW = 2;
    /**
     * This field is static and is reassigned by each constructor, so rows of any adapter report to
     * the listener of the adapter constructed most recently.
     */
    public static EntranceAdapterListener onClickListener;
    /**
     * Each constructor replaces both shared bound records with fresh ones whose fields are all 0.
     * Holders created after that fill them in again on their first pre-draw.
     */
    static AnimationDataInfo standardAnimDataInfo;
    static AnimationDataInfo monoAnimDataInfo;
    private final ArrayList<EntranceDataModel> entrancesList = new ArrayList<>();
    private final Context context;
    /**
     * The constructor casts the context, so it throws ClassCastException unless it receives a
     * HomePageActivity. The activity is used to find the current fragment and toggle its scroll
     * view.
     */
    private final HomePageActivity _homePageActivity;

    public EntranceAdapterMixed(Context context, EntranceAdapterListener onClickListener) {
        this.context = context;
        EntranceAdapterMixed.onClickListener = onClickListener;
        standardAnimDataInfo = new AnimationDataInfo();
        monoAnimDataInfo = new AnimationDataInfo();
        _homePageActivity = (HomePageActivity) context;
    }

    /**
     * The diff must be calculated before clear. EntranceDiffCallback keeps a reference to
     * entrancesList itself, not a copy, so clearing first would present an empty old list. The
     * entries are then copied into the adapter's own list, so later structural changes to the
     * caller's list are not seen until the next call.
     */
    public void updateEntrancesList(final List<EntranceDataModel> entranceDataModels) {
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new EntranceDiffCallback(entrancesList, entranceDataModels));
        entrancesList.clear();
        entrancesList.addAll(entranceDataModels);
        diffResult.dispatchUpdatesTo(this);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any unknown view type falls through to the mono layout.
        switch (viewType) {
            case STANDARD_ENTRANCE_VIEW:
                return new StandardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.entrance_item, parent, false));
            case MONO_ENTRANCE_VIEW:
            default:
                return new MonoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.entrance_item_mono, parent, false));

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only a non-null entry of Type.both selects the two-way layout. onBindViewHolder chooses
        // the same way, so each helper's holder cast matches the holder created here.
        EntranceDataModel selectedItem = entrancesList.get(position);

        if (selectedItem == null || selectedItem.getItemType() != EntranceDataModel.Type.both) {
            return MONO_ENTRANCE_VIEW;
        } else {
            return STANDARD_ENTRANCE_VIEW;
        }
    }

    /**
     * Sets the text for the one-way slider. Type door gets the door strings; every other type
     * reaching this method gets the gate strings.
     */
    private void updateDorGatelabelControls(EntranceDataModel entranceDataModel, MonoViewHolder monoViewHolder) {
        if (entranceDataModel.getItemType() == EntranceDataModel.Type.door) {
            monoViewHolder.txtSelectedAction.setText(context.getResources().getString(R.string.Entrance_Slider_OpenDoor));
            monoViewHolder.txtOpenGate.setText(context.getResources().getString(R.string.Entrance_Slider_ScrollDoor));
        } else {
            monoViewHolder.txtSelectedAction.setText(context.getResources().getString(R.string.Entrance_Slider_OpenGate));
            monoViewHolder.txtOpenGate.setText(context.getResources().getString(R.string.Entrance_Slider_ScrollGate));
        }
    }


    /**
     * Runs on every bind and replaces the knob's touch listener. This way the lambda captures the
     * entry now shown in a recycled holder rather than the one it held before.
     */
    private void setImgLockTouchListenerMono(RecyclerView.ViewHolder holder, EntranceDataModel entranceDataModel) {
        MonoViewHolder monoViewHolder = (MonoViewHolder) holder;
        monoViewHolder.setTitle(entranceDataModel.getItemTitle());
        updateDorGatelabelControls(entranceDataModel, monoViewHolder);

        monoViewHolder.imgLock.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN -> {
                    // Stores the offset between the knob's x and the finger's raw x, so later
                    // moves keep the grab point. For example, knob x 40 and finger at 100 give an
                    // offset of -60; a finger at 150 then puts the knob at 90.
                    monoAnimDataInfo.x = view.getX() - event.getRawX();
                    // Scrolling of the home page scroll view stays off while the knob is held.
                    // Both release branches turn it back on, one at once and the other after 1000
                    // ms.
                    Fragment fragment = _homePageActivity.getSupportFragmentManager().findFragmentById(_homePageActivity.binding.fragmentContainer.getId());
                    if (fragment instanceof HomePageFragment) {
                        ((HomePageFragment) fragment).binding.scrollView.setScrollingEnabled(false);
                    }
                    BaseActivity.setImageDrawableWithAnimation(monoViewHolder.imgSliderBackground, ResourcesCompat.getDrawable(context.getResources(), R.drawable.entrance_slider_pressed_background, null), 200);
                    BaseActivity.setImageDrawableWithAnimation(monoViewHolder.imgLock, ResourcesCompat.getDrawable(context.getResources(), R.drawable.lock_open_icon, null), 200);
                    // Returning true on ACTION_DOWN claims the gesture, so the MOVE and UP events
                    // of this touch are delivered to this listener.
                    return true;
                }

                case MotionEvent.ACTION_MOVE -> {
                    // A move is applied only while the target x lies within [minX, maxX]. Outside
                    // that range the handler returns false and the knob stays at its last in-range
                    // spot.
                    if (event.getRawX() + monoAnimDataInfo.x >= monoAnimDataInfo.minX && event.getRawX() + monoAnimDataInfo.x <= monoAnimDataInfo.maxX) {
                        monoViewHolder.imgLock.animate().x(event.getRawX() + monoAnimDataInfo.x).setDuration(0).start();
                        // Fading starts once the knob passes intervalStartRight, 4 dp left of its
                        // rest position.
                        if (monoViewHolder.imgLock.getX() > monoAnimDataInfo.intervalStartRight) {
                            updateDorGatelabelControls(entranceDataModel, monoViewHolder);

                            // Uses the knob's right edge. Suppose the background has x 0 and width
                            // 308, the knob is 50 wide, 4 dp is 4 px and the rest x is 100. Then
                            // intervalStartRight is 96, intervalEndRight is 304 and maxX is 254.
                            // At x 254 this gives (254+50-96)/208 = 1. At x 150 it gives 104/208 =
                            // 0.5, so both labels show at half opacity.
                            float alpha = ((float) monoViewHolder.imgLock.getX() + monoViewHolder.imgLock.getWidth() - monoAnimDataInfo.intervalStartRight) / (monoAnimDataInfo.intervalEndRight - monoAnimDataInfo.intervalStartRight);
                            monoViewHolder.txtOpenGate.setAlpha(1 - alpha);
                            monoViewHolder.txtSelectedAction.setAlpha(alpha);
                        }

                    } else {
                        return false;
                    }
                    return true;
                }

                case MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Only ACTION_UP can complete the slide; ACTION_CANCEL always resets. With the
                    // numbers above, the limit is (304-100-50)/10 = 15.4, so the knob must be
                    // released at x 238.6 or more.
                    if (event.getAction() == MotionEvent.ACTION_UP && (monoAnimDataInfo.maxX - monoViewHolder.imgLock.getX()) <= (monoAnimDataInfo.intervalEndRight - monoAnimDataInfo.startX - monoViewHolder.imgLock.getWidth()) / 10) {
                        monoViewHolder.txtOpenGate.setAlpha(0);
                        monoViewHolder.txtSelectedAction.setAlpha(1);

                        // Type door reports onOpenDoorTapped. Every other type reaches the mono
                        // slider only when it is not both, so it reports onOpenGateTapped.
                        if (entranceDataModel.getItemType() == EntranceDataModel.Type.door) {
                            onClickListener.onOpenDoorTapped(view, monoViewHolder.getAdapterPosition());
                        } else {
                            onClickListener.onOpenGateTapped(view, monoViewHolder.getAdapterPosition());
                        }
                        BaseActivity.setImageDrawableWithAnimation(monoViewHolder.imgSliderBackground, ResourcesCompat.getDrawable(context.getResources(), R.drawable.entrance_slider_right_background, null), 200);
                        // The Handler posts to the looper of the thread handling the touch. The
                        // knob slides home 800 ms after the release. At 1000 ms the icons and
                        // labels are restored and scrolling comes back, so scrolling stays off for
                        // that second.
                        new Handler().postDelayed(() -> monoViewHolder.imgLock.animate().x(monoAnimDataInfo.startX).setDuration(200).start(), 800);
                        new Handler().postDelayed(() -> {
                            BaseActivity.setImageDrawableWithAnimation(monoViewHolder.imgLock, ResourcesCompat.getDrawable(context.getResources(), R.drawable.lock_icon, null), 200);
                            BaseActivity.setImageDrawableWithAnimation(monoViewHolder.imgSliderBackground, ResourcesCompat.getDrawable(context.getResources(), R.drawable.entrance_slider_background, null), 200);

                            monoViewHolder.txtOpenGate.setAlpha(1);
                            monoViewHolder.txtSelectedAction.setAlpha(0);

                            Fragment fragment = _homePageActivity.getSupportFragmentManager().findFragmentById(_homePageActivity.binding.fragmentContainer.getId());
                            if (fragment instanceof HomePageFragment) {
                                ((HomePageFragment) fragment).binding.scrollView.setScrollingEnabled(true);
                            }
                        }, 1000);

                    } else {
                        // The release fell short of the limit, or the gesture was cancelled. The
                        // knob animates home over 200 ms and everything resets at once.
                        BaseActivity.setImageDrawableWithAnimation(monoViewHolder.imgLock, ResourcesCompat.getDrawable(context.getResources(), R.drawable.lock_icon, null), 200);
                        BaseActivity.setImageDrawableWithAnimation(monoViewHolder.imgSliderBackground, ResourcesCompat.getDrawable(context.getResources(), R.drawable.entrance_slider_background, null), 200);

                        monoViewHolder.imgLock.animate().x(monoAnimDataInfo.startX).setDuration(200).start();
                        monoViewHolder.txtOpenGate.setAlpha(1);
                        monoViewHolder.txtSelectedAction.setAlpha(0);
                        Fragment fragment = _homePageActivity.getSupportFragmentManager().findFragmentById(_homePageActivity.binding.fragmentContainer.getId());
                        if (fragment instanceof HomePageFragment) {
                            ((HomePageFragment) fragment).binding.scrollView.setScrollingEnabled(true);
                        }
                    }
                    return true;
                }

                // Any other action, such as a second pointer, is consumed and changes nothing.
                default -> {
                    return true;
                }
            }
        });
    }

    /**
     * Two-way version. Only the title is guarded against a null entry; the labels here come from
     * fixed strings rather than from the entry.
     */
    private void setImgLockTouchListenerStandard(RecyclerView.ViewHolder holder, EntranceDataModel entranceDataModel) {
        StandardViewHolder standardViewHolder = (StandardViewHolder) holder;
        if (entranceDataModel != null)
            standardViewHolder.setTitle(entranceDataModel.getItemTitle());

        standardViewHolder.imgLock.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN -> {
                    // The same grab offset as in the mono slider, kept in the shared standard
                    // record.
                    standardAnimDataInfo.x = view.getX() - event.getRawX();
                    Fragment fragment = _homePageActivity.getSupportFragmentManager().findFragmentById(_homePageActivity.binding.fragmentContainer.getId());
                    if (fragment instanceof HomePageFragment) {
                        ((HomePageFragment) fragment).binding.scrollView.setScrollingEnabled(false);
                    }
                    BaseActivity.setImageDrawableWithAnimation(standardViewHolder.imgSliderBackground, ResourcesCompat.getDrawable(context.getResources(), R.drawable.entrance_slider_pressed_background, null), 200);
                    BaseActivity.setImageDrawableWithAnimation(standardViewHolder.imgLock, ResourcesCompat.getDrawable(context.getResources(), R.drawable.lock_open_icon, null), 200);
                    return true;
                }

                case MotionEvent.ACTION_MOVE -> {
                    if (event.getRawX() + standardAnimDataInfo.x >= standardAnimDataInfo.minX && event.getRawX() + standardAnimDataInfo.x <= standardAnimDataInfo.maxX) {
                        standardViewHolder.imgLock.animate().x(event.getRawX() + standardAnimDataInfo.x).setDuration(0).start();
                        // intervalEndLeft equals the rest x, so this branch handles every position
                        // left of the start. The else-if below then runs only at or right of the
                        // start, because intervalStartRight lies 4 dp further left.
                        if (standardViewHolder.imgLock.getX() < standardAnimDataInfo.intervalEndLeft) {
                            standardViewHolder.txtSelectedAction.setText(context.getString(R.string.Entrance_Slider_OpenDoor));
                            // With intervalStartLeft 4 and intervalEndLeft 100, x 50 gives 46/100
                            // = 0.46. The hints then show at 0.46 and the action text at 0.54. The
                            // next line forces values below 0.1 to 0 and values above 0.9 to 1, so
                            // x 4 shows only the action text.
                            float alpha = (standardViewHolder.imgLock.getX() - standardAnimDataInfo.intervalStartLeft) / standardAnimDataInfo.intervalEndLeft;
                            alpha = (alpha < 0.1) ? 0 : ((alpha > 0.9) ? 1 : alpha);
                            standardViewHolder.txtOpenDoor.setAlpha(alpha);
                            standardViewHolder.txtOpenGate.setAlpha(alpha);
                            standardViewHolder.txtSelectedAction.setAlpha(1 - alpha);
                        } else if (standardViewHolder.imgLock.getX() > standardAnimDataInfo.intervalStartRight) {
                            standardViewHolder.txtSelectedAction.setText(context.getString(R.string.Entrance_Slider_OpenGate));
                            float alpha = ((float) standardViewHolder.imgLock.getX() + standardViewHolder.imgLock.getWidth() - standardAnimDataInfo.intervalStartRight) / (standardAnimDataInfo.intervalEndRight - standardAnimDataInfo.intervalStartRight);
                            standardViewHolder.txtOpenDoor.setAlpha(1 - alpha);
                            standardViewHolder.txtOpenGate.setAlpha(1 - alpha);
                            standardViewHolder.txtSelectedAction.setAlpha(alpha);
                        }
                    } else {
                        return false;
                    }
                    return true;
                }

                case MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // The left end is tested first, and the limit here is a fifth of the travel,
                    // not a tenth. With the numbers above, (100-4)/5 = 19.2, so the door opens for
                    // a release at x 23.2 or less.
                    if (event.getAction() == MotionEvent.ACTION_UP && (standardViewHolder.imgLock.getX() - standardAnimDataInfo.minX) <= (standardAnimDataInfo.startX - standardAnimDataInfo.intervalStartLeft) / 5) {
                        standardViewHolder.txtOpenDoor.setAlpha(0);
                        standardViewHolder.txtOpenGate.setAlpha(0);
                        standardViewHolder.txtSelectedAction.setAlpha(1);
                        onClickListener.onOpenDoorTapped(view, standardViewHolder.getAdapterPosition());
                        // The background shows the left-end style for the door and the right-end
                        // style for the gate below. The delayed reset that follows is identical in
                        // both branches.
                        BaseActivity.setImageDrawableWithAnimation(standardViewHolder.imgSliderBackground, ResourcesCompat.getDrawable(context.getResources(), R.drawable.entrance_slider_left_background, null), 200);
                        new Handler().postDelayed(() -> standardViewHolder.imgLock.animate().x(standardAnimDataInfo.startX).setDuration(200).start(), 800);
                        new Handler().postDelayed(() -> {
                            BaseActivity.setImageDrawableWithAnimation(standardViewHolder.imgLock, ResourcesCompat.getDrawable(context.getResources(), R.drawable.lock_icon, null), 200);
                            BaseActivity.setImageDrawableWithAnimation(standardViewHolder.imgSliderBackground, ResourcesCompat.getDrawable(context.getResources(), R.drawable.entrance_slider_background, null), 200);

                            standardViewHolder.txtOpenDoor.setAlpha(1);
                            standardViewHolder.txtOpenGate.setAlpha(1);
                            standardViewHolder.txtSelectedAction.setAlpha(0);
                            Fragment fragment = _homePageActivity.getSupportFragmentManager().findFragmentById(_homePageActivity.binding.fragmentContainer.getId());
                            if (fragment instanceof HomePageFragment) {
                                ((HomePageFragment) fragment).binding.scrollView.setScrollingEnabled(true);
                            }
                        }, 1000);

                    } else if (event.getAction() == MotionEvent.ACTION_UP && (standardAnimDataInfo.maxX - standardViewHolder.imgLock.getX()) <= (standardAnimDataInfo.intervalEndRight - standardAnimDataInfo.startX - standardViewHolder.imgLock.getWidth()) / 5) {
                        standardViewHolder.txtOpenDoor.setAlpha(0);
                        standardViewHolder.txtOpenGate.setAlpha(0);
                        standardViewHolder.txtSelectedAction.setAlpha(1);
                        onClickListener.onOpenGateTapped(view, standardViewHolder.getAdapterPosition());
                        BaseActivity.setImageDrawableWithAnimation(standardViewHolder.imgSliderBackground, ResourcesCompat.getDrawable(context.getResources(), R.drawable.entrance_slider_right_background, null), 200);
                        new Handler().postDelayed(() -> standardViewHolder.imgLock.animate().x(standardAnimDataInfo.startX).setDuration(200).start(), 800);
                        new Handler().postDelayed(() -> {
                            BaseActivity.setImageDrawableWithAnimation(standardViewHolder.imgLock, ResourcesCompat.getDrawable(context.getResources(), R.drawable.lock_icon, null), 200);
                            BaseActivity.setImageDrawableWithAnimation(standardViewHolder.imgSliderBackground, ResourcesCompat.getDrawable(context.getResources(), R.drawable.entrance_slider_background, null), 200);

                            standardViewHolder.txtOpenDoor.setAlpha(1);
                            standardViewHolder.txtOpenGate.setAlpha(1);
                            standardViewHolder.txtSelectedAction.setAlpha(0);
                            Fragment fragment = _homePageActivity.getSupportFragmentManager().findFragmentById(_homePageActivity.binding.fragmentContainer.getId());
                            if (fragment instanceof HomePageFragment) {
                                ((HomePageFragment) fragment).binding.scrollView.setScrollingEnabled(true);
                            }
                        }, 1000);

                    } else {
                        // The release landed between the two limits, or the gesture was cancelled.
                        // The knob returns home and both hints reappear at once.
                        BaseActivity.setImageDrawableWithAnimation(standardViewHolder.imgLock, ResourcesCompat.getDrawable(context.getResources(), R.drawable.lock_icon, null), 200);
                        BaseActivity.setImageDrawableWithAnimation(standardViewHolder.imgSliderBackground, ResourcesCompat.getDrawable(context.getResources(), R.drawable.entrance_slider_background, null), 200);

                        standardViewHolder.imgLock.animate().x(standardAnimDataInfo.startX).setDuration(200).start();
                        standardViewHolder.txtOpenDoor.setAlpha(1);
                        standardViewHolder.txtOpenGate.setAlpha(1);
                        standardViewHolder.txtSelectedAction.setAlpha(0);
                        Fragment fragment = _homePageActivity.getSupportFragmentManager().findFragmentById(_homePageActivity.binding.fragmentContainer.getId());
                        if (fragment instanceof HomePageFragment) {
                            ((HomePageFragment) fragment).binding.scrollView.setScrollingEnabled(true);
                        }
                    }
                    return true;
                }

                default -> {
                    return true;
                }
            }
        });

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The branch mirrors getItemViewType, so each helper's holder cast matches the holder that
        // onCreateViewHolder built for this position.
        EntranceDataModel selectedItem = entrancesList.get(position);
        if (selectedItem.getItemType() == EntranceDataModel.Type.both) {
            setImgLockTouchListenerStandard(holder, selectedItem);
        } else {
            setImgLockTouchListenerMono(holder, selectedItem);
        }
    }

    @Override
    public int getItemCount() {
        return entrancesList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index, so it follows the position and not the entry.
        return position;
    }

    /**
     * Receives completed slides along with the holder's adapter position at the time of release.
     */
    public interface EntranceAdapterListener {
        void onOpenDoorTapped(View view, int position);

        void onOpenGateTapped(View view, int position);

        void onLockTapped(View view, int position);
    }

    /**
     * Stores references to both lists rather than copies. This is why updateEntrancesList must
     * finish the diff before it clears its own list.
     */
    private static class EntranceDiffCallback extends DiffUtil.Callback {

        private final List<EntranceDataModel> oldEntrancesList;
        private final List<EntranceDataModel> newEntrancesList;

        public EntranceDiffCallback(List<EntranceDataModel> oldEntrancesList, List<EntranceDataModel> newEntrancesList) {
            this.oldEntrancesList = oldEntrancesList;
            this.newEntrancesList = newEntrancesList;
        }

        @Override
        public int getOldListSize() {
            return oldEntrancesList.size();
        }

        @Override
        public int getNewListSize() {
            return newEntrancesList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Rows are matched by getId. A match with unequal contents becomes a change; an
            // unmatched row becomes a removal or an insertion.
            return oldEntrancesList.get(oldItemPosition).getId() == newEntrancesList.get(newItemPosition).getId();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            EntranceDataModel oldEntrance = oldEntrancesList.get(oldItemPosition);
            EntranceDataModel newEntrance = newEntrancesList.get(newItemPosition);
            // Relies on EntranceDataModel.equals. A false result makes DiffUtil rebind that row.
            return oldEntrance.equals(newEntrance);
        }

        @Nullable
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            // The default DiffUtil.Callback payload is null, so a changed row is rebound in full
            // rather than partially.
            return super.getChangePayload(oldItemPosition, newItemPosition);
        }
    }

    /**
     * Holds the views of the entrance_item layout. The public fields are read and animated
     * directly by the two-way touch listener.
     */
    public static class StandardViewHolder extends RecyclerView.ViewHolder {

        private final TextView txtItemName;
        public TextView txtOpenDoor;
        public TextView txtOpenGate;
        public ImageView imgLock;
        public ImageView imgSliderBackground;
        public TextView txtSelectedAction;

        public StandardViewHolder(View itemView) {
            super(itemView);
            txtItemName = itemView.findViewById(R.id.txtItemTitle);
            txtOpenDoor = itemView.findViewById(R.id.txtOpenDoor);
            txtOpenGate = itemView.findViewById(R.id.txtOpenGate);
            imgLock = itemView.findViewById(R.id.imgLock);
            imgSliderBackground = itemView.findViewById(R.id.imgSliderBackground);
            txtSelectedAction = itemView.findViewById(R.id.txtSelectedAction);

            // Positions and widths are read just before the first draw, after layout has run.
            // A field that is still 0 at that point stays unset, and the next holder
            // created tries again.
            OneShotPreDrawListener.add(itemView, () -> {
                // With background x 0, width 308, knob width 50 and 4 dp as 4 px, this gives maxX
                // 308-50-4 = 254.
                if (standardAnimDataInfo.maxX == 0)
                    standardAnimDataInfo.maxX = imgSliderBackground.getX() + imgSliderBackground.getWidth() - (float) imgLock.getWidth() - Utility.dpToPx(itemView.getContext(), 4);
                if (standardAnimDataInfo.minX == 0)
                    standardAnimDataInfo.minX = imgSliderBackground.getX() + (float) Utility.dpToPx(itemView.getContext(), 4);
                if (standardAnimDataInfo.startX == 0)
                    standardAnimDataInfo.startX = imgLock.getX();
                // intervalStartLeft being 0 gates all four interval fields together, so they are
                // always measured from the same layout pass.
                if (standardAnimDataInfo.intervalStartLeft == 0) {
                    standardAnimDataInfo.intervalStartLeft = imgSliderBackground.getX() + (float) Utility.dpToPx(itemView.getContext(), 4);
                    standardAnimDataInfo.intervalEndLeft = imgLock.getX();
                    standardAnimDataInfo.intervalStartRight = imgLock.getX() - (float) Utility.dpToPx(itemView.getContext(), 4);
                    standardAnimDataInfo.intervalEndRight = imgSliderBackground.getX() + imgSliderBackground.getWidth() - (float) Utility.dpToPx(itemView.getContext(), 4);
                }
            });
        }

        /**
         * A null or empty title hides the view with GONE, so it takes no space. The text is also
         * cleared so a recycled row shows nothing stale.
         */
        void setTitle(String title) {
            if (TextUtils.isEmpty(title)) {
                txtItemName.setVisibility(View.GONE);
                txtItemName.setText("");
            } else {
                txtItemName.setText(title);
                txtItemName.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Holds the views of entrance_item_mono. It has a single hint label and no door label, and its
     * public fields are driven by the one-way listener.
     */
    public static class MonoViewHolder extends RecyclerView.ViewHolder {

        private final TextView txtItemName;
        public TextView txtOpenGate;
        public ImageView imgLock;
        public ImageView imgSliderBackground;
        public TextView txtSelectedAction;

        public MonoViewHolder(View itemView) {
            super(itemView);
            txtItemName = itemView.findViewById(R.id.txtItemTitle);
            txtOpenGate = itemView.findViewById(R.id.txtOpenGate);
            imgLock = itemView.findViewById(R.id.imgLock);
            imgSliderBackground = itemView.findViewById(R.id.imgSliderBackground);
            txtSelectedAction = itemView.findViewById(R.id.txtSelectedAction);

            // Like the standard holder, this measures once just before the first draw and fills
            // only the fields that are still 0.
            OneShotPreDrawListener.add(itemView, () -> {
                if (monoAnimDataInfo.maxX == 0)
                    monoAnimDataInfo.maxX = imgSliderBackground.getX() + imgSliderBackground.getWidth() - (float) imgLock.getWidth() - Utility.dpToPx(itemView.getContext(), 4);
                if (monoAnimDataInfo.minX == 0)
                    monoAnimDataInfo.minX = imgSliderBackground.getX() + (float) Utility.dpToPx(itemView.getContext(), 4);
                if (monoAnimDataInfo.startX == 0)
                    monoAnimDataInfo.startX = imgLock.getX();
                // Only the right interval is measured here. The left interval fields of the mono
                // record stay 0 and are never read.
                if (monoAnimDataInfo.intervalStartRight == 0) {
                    monoAnimDataInfo.intervalStartRight = imgLock.getX() - (float) Utility.dpToPx(itemView.getContext(), 4);
                    monoAnimDataInfo.intervalEndRight = imgSliderBackground.getX() + imgSliderBackground.getWidth() - (float) Utility.dpToPx(itemView.getContext(), 4);
                }
            });
        }

        void setTitle(String title) {
            if (TextUtils.isEmpty(title)) {
                txtItemName.setVisibility(View.GONE);
                txtItemName.setText("");
            } else {
                txtItemName.setText(title);
                txtItemName.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A mutable record of slider geometry, in the coordinates of the knob's parent as returned by
     * View.getX. A value of 0 means not yet measured. x differs from the other fields: it is
     * rewritten on every ACTION_DOWN with the current grab offset.
     */
    public static class AnimationDataInfo {
        public float x;
        public float minX = 0;
        public float maxX = 0;
        public float startX = 0;
        public float intervalStartLeft = 0;
        public float intervalEndLeft = 0;
        public float intervalStartRight = 0;
        public float intervalEndRight = 0;
    }
}
