/*
 * Lists Country entries as single-choice rows built from ChangeLanguageBinding. Each holder gets a
 * reference to this adapter. Both RecyclerView's onBindViewHolder and the base class's bindItem
 * route to bindSettingItem, which runs the base binding and then fills the holder with the country
 * at that position. selectItem ticks exactly one entry and redraws the list.
 */
package offline.music.free.music.downloader.iplay.songs.ui.settings.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseRecyclerAdapter;
import offline.music.free.music.downloader.iplay.songs.base.recyclerview.BaseViewHolder2;
import offline.music.free.music.downloader.iplay.songs.binding.ChangeLanguageBinding;
import offline.music.free.music.downloader.iplay.songs.data.Country;
import offline.music.free.music.downloader.iplay.songs.ui.settings.holder.SettingHolder;

public class SettingAdapter extends BaseRecyclerAdapter<BaseViewHolder2, Country> {


 public SettingHolder createSettingHolder(ViewGroup parent,int viewType){
  final ChangeLanguageBinding binding=ChangeLanguageBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
  final SettingHolder holder=new SettingHolder(binding);
  holder.setAdapter(this);
  return holder;

 }

 @Override
 public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
  return createSettingHolder(parent,viewType);
 }

 /**
  * Calls super.bindItem explicitly: bindItem is overridden below to call this method, so calling
  * the plain bindItem here would recurse without end.
  */
 public void bindSettingItem(SettingHolder holder, int position){
  super.bindItem(holder,position);
  holder.bindData(items.get(position));

 }

 @Override
 public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
  // The cast holds because onCreateViewHolder only ever creates SettingHolder.
  bindSettingItem((SettingHolder)holder, position);
 }

 /**
  * Matches by identity (==), so only the very instance taken from items is checked. For three
  * countries with the second passed in, the flags become false, true, false. An equal but
  * different object unchecks them all. notifyDataSetChanged then rebinds every row.
  */
 public void selectItem(Country item){
  for (Country country:items){
   if(item==country){
    country.setChecked(true);
   }else {
    country.setChecked(false);
   }
  }
  notifyDataSetChanged();
 }

 @Override
 public void bindItem(BaseViewHolder2 holder, int position){
  bindSettingItem((SettingHolder)holder, position);
 }


}
