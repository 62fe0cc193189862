/*
 * Gives typed access to the views of an equalizer screen by finding them once in an inflated
 * layout and holding them in public final fields. The static table maps each view id to a slot. In
 * the constructor, mapBindings fills a 40-slot array from the root down, and the constructor casts
 * each slot into its field. The binding has no variables and no observed fields. Its only changing
 * state is mDirtyFlags, which invalidateAll sets and executeBindings clears under the object's
 * lock.
 */
package offline.music.free.music.downloader.iplay.songs.binding;

import android.support.constraint.Guideline;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.db.chart.view.LineChartView;

import music.apps.downloader.songs.freemusic.iplay.R;

import offline.music.free.music.downloader.iplay.songs.widget.LiteCircleSeekBar;
import offline.music.free.music.downloader.iplay.songs.widget.LiteCompatFrameLayout;
import offline.music.free.music.downloader.iplay.songs.widget.LiteVerticalSeekBar;

/**
 * The base class supplies mapBindings, setRootTag, requestRebind and executeBindingsOn, which the
 * members below call.
 */
public class EqualizerBinding extends android.databinding.ViewDataBinding {

  /**
   * The layout includes nothing, so mapBindings receives null here and is guided only by the id
   * table.
   */
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Keys are view ids and values are slot indexes in the array that mapBindings returns. Slot 0 is
   * kept for the root, so the indexes here start at 1.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public final TextView chartMaxTv;
  public final TextView chartMinTv;
  /**
   * Filled from slot 9, between the max label in slot 8 and the min label in slot 10.
   */
  public final TextView chartZoreTv;
  /**
   * Cast only to View, so any view type at slot 6 fits.
   */
  public final View disableMock;
  public final LinearLayout equalizerContainer;
  public final Switch equalizerOnOff;
  public final LinearLayout rootLayout;
  public final TextView equalizerTitle;
  public final TabLayout equalizerTypeTablayout;
  public final Guideline guideline3;
  public final ImageView ivBack;
  public final LineChartView lineChart;
  public final RadioGroup radiogroupOne;
  public final RadioGroup radiogroupTwo;
  public final AppCompatRadioButton rbLargeCenterHall;
  public final AppCompatRadioButton rbLargeRoom;
  public final AppCompatRadioButton rbMediumCenterHall;
  public final AppCompatRadioButton rbMediumRoom;
  public final AppCompatRadioButton rbShutDown;
  public final AppCompatRadioButton rbSmallRoom;
  public final LiteCircleSeekBar reverbPresetBar;
  public final ScrollView scrollview;
  public final LiteVerticalSeekBar seekBar1;
  public final LiteVerticalSeekBar seekBar2;
  public final LiteVerticalSeekBar seekBar3;
  public final LiteVerticalSeekBar seekBar4;
  public final LiteVerticalSeekBar seekBar5;
  public final LiteCircleSeekBar stressBar;
  public final LiteCompatFrameLayout stressBarLayout;
  /**
   * The band labels come from the ids textView1 to textView5 at odd slots 13 to 21, each one slot
   * after its seek bar.
   */
  public final TextView band1Label;
  public final TextView band2Label;
  public final TextView band3Label;
  public final TextView band4Label;
  public final TextView band5Label;
  /**
   * stressLabel, virtualizaLabel and reverbLabel come from textView6, textView7 and textView8 in
   * slots 28 to 30.
   */
  public final TextView stressLabel;
  public final TextView virtualizaLabel;
  public final TextView reverbLabel;
  public final RelativeLayout toolbar;
  public final LiteCompatFrameLayout virtualizaBarLayout;
  public final SeekBar volumeSeekbar;
  // non-zero while the views still need binding
  private long mDirtyFlags = -1L;

  static {
    // Each put pairs an id with a slot. Changing a slot here needs the same change to the matching
    // bindings[...] index in the constructor, or that cast reads the wrong view or throws
    // ClassCastException.
    sViewsWithIds.put(R.id.toolbar, 1); sViewsWithIds
        .put(R.id.iv_back, 2); sViewsWithIds.put(R.id.equalizer_title,
            3); sViewsWithIds.put(R.id.equalizer_on_off, 4); sViewsWithIds
                .put(R.id.scrollview, 5); sViewsWithIds.put(R.id.disable_mock,
                    6); sViewsWithIds.put(R.id.equalizer_type_tablayout,
                        7); sViewsWithIds.put(R.id.chart_max_tv, 8); sViewsWithIds
                            .put(R.id.chart_zore_tv, 9); sViewsWithIds.put(R.id.chart_min_tv,
                                10); sViewsWithIds.put(R.id.equalizerContainer,
                                    11); sViewsWithIds.put(R.id.seekBar1, 12); sViewsWithIds
                                        .put(R.id.textView1, 13); sViewsWithIds.put(R.id.seekBar2,
                                            14); sViewsWithIds.put(R.id.textView2, 15);
    // Example: R.id.seekBar3 goes to slot 16 and its label textView3 to slot 17, which the
    // constructor casts into seekBar3 and band3Label.
    sViewsWithIds.put(R.id.seekBar3, 16); sViewsWithIds.put(R.id.textView3,
        17); sViewsWithIds.put(R.id.seekBar4, 18); sViewsWithIds
            .put(R.id.textView4, 19); sViewsWithIds.put(R.id.seekBar5,
                20); sViewsWithIds.put(R.id.textView5, 21); sViewsWithIds
                .put(R.id.lineChart, 22); sViewsWithIds.put(R.id.stress_bar_layout,
                    23); sViewsWithIds.put(R.id.stress_bar, 24); sViewsWithIds
                        .put(R.id.virtualiza_bar_layout, 25); sViewsWithIds
                            .put(R.id.reverbpreset_bar, 26); sViewsWithIds.put(R.id.guideline3,
                                27); sViewsWithIds.put(R.id.textView6, 28); sViewsWithIds
                                    .put(R.id.textView7, 29); sViewsWithIds.put(R.id.textView8,
                                        30); sViewsWithIds.put(R.id.volume_seekbar, 31);
    // The two radio groups take slots 32 and 36, and each group's three buttons follow it, in
    // slots 33 to 35 and 37 to 39.
    sViewsWithIds.put(R.id.radiogroup_one, 32); sViewsWithIds
        .put(R.id.rb_shut_down, 33); sViewsWithIds.put(R.id.rb_medium_room,
            34); sViewsWithIds.put(R.id.rb_medium_center_hall, 35);
    sViewsWithIds.put(R.id.radiogroup_two, 36); sViewsWithIds
        .put(R.id.rb_small_room, 37); sViewsWithIds.put(R.id.rb_large_room,
            38); sViewsWithIds.put(R.id.rb_large_center_hall, 39);
  }

  public EqualizerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    // The third argument is the count of observable fields this binding watches, which is 0 here.
    super(bindingComponent, root, 0);
    // 40 is the slot count: the highest index in the table is 39, plus one for the root in slot 0.
    final Object[] bindings =
        mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds);
    // Each cast assumes the view found at that slot has this type; a mismatch throws
    // ClassCastException while the binding is being built.
    this.chartMaxTv = (TextView) bindings[8];
    this.chartMinTv = (TextView) bindings[10];
    this.chartZoreTv = (TextView) bindings[9];
    this.disableMock = (View) bindings[6];
    this.equalizerContainer = (LinearLayout) bindings[11];
    this.equalizerOnOff = (Switch) bindings[4];
    // The root sits in slot 0; its tag is cleared before setRootTag(root) is called below.
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.equalizerTitle = (TextView) bindings[3];
    this.equalizerTypeTablayout = (TabLayout) bindings[7];
    this.guideline3 = (Guideline) bindings[27];
    this.ivBack = (ImageView) bindings[2];
    this.lineChart = (LineChartView) bindings[22];
    this.radiogroupOne = (RadioGroup) bindings[32];
    this.radiogroupTwo = (RadioGroup) bindings[36];
    this.rbLargeCenterHall = (AppCompatRadioButton) bindings[39];
    this.rbLargeRoom = (AppCompatRadioButton) bindings[38];
    this.rbMediumCenterHall = (AppCompatRadioButton) bindings[35];
    this.rbMediumRoom = (AppCompatRadioButton) bindings[34];
    this.rbShutDown = (AppCompatRadioButton) bindings[33];
    this.rbSmallRoom = (AppCompatRadioButton) bindings[37];
    this.reverbPresetBar = (LiteCircleSeekBar) bindings[26];
    this.scrollview = (ScrollView) bindings[5];
    this.seekBar1 = (LiteVerticalSeekBar) bindings[12];
    this.seekBar2 = (LiteVerticalSeekBar) bindings[14];
    this.seekBar3 = (LiteVerticalSeekBar) bindings[16];
    this.seekBar4 = (LiteVerticalSeekBar) bindings[18];
    this.seekBar5 = (LiteVerticalSeekBar) bindings[20];
    this.stressBar = (LiteCircleSeekBar) bindings[24];
    this.stressBarLayout = (LiteCompatFrameLayout) bindings[23];
    this.band1Label = (TextView) bindings[13];
    this.band2Label = (TextView) bindings[15];
    this.band3Label = (TextView) bindings[17];
    this.band4Label = (TextView) bindings[19];
    this.band5Label = (TextView) bindings[21];
    this.stressLabel = (TextView) bindings[28];
    this.virtualizaLabel = (TextView) bindings[29];
    this.reverbLabel = (TextView) bindings[30];
    this.toolbar = (RelativeLayout) bindings[1];
    this.virtualizaBarLayout = (LiteCompatFrameLayout) bindings[25];
    this.volumeSeekbar = (SeekBar) bindings[31];
    // invalidateAll() comes last so that every field is assigned before a rebind is asked for.
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Setting bit 0x1 marks the whole binding dirty; requestRebind() then asks for it to be bound again.
   */
  @Override public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // requestRebind runs after the synchronized block, so the lock is not held while the rebind is
    // asked for.
    requestRebind();
  }

  /**
   * Returns true while any dirty bit is set: from construction until executeBindings next clears
   * the flags, and again after each invalidateAll.
   */
  @Override public boolean hasPendingBindings() {
    synchronized (this) {
      // Reading the flags under the same lock that the writers use gives the current value.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Takes and clears the flags under the lock, so a invalidateAll() running at the same time is never lost.
   * The flags are not used afterwards, because this layout has no expressions.
   */
  @Override protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

    /**
     * Returns false for every variableId, telling the caller that no variable was set.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    /**
     * Always returns false, so no field change ever leads to a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered.
        return false;
    }
}
