/*
 * Feeds a ViewPager2 from a caller-supplied fragment list: page N shows the fragment at index N,
 * and the page count is the list size.
 */
package com.garrotia.zcpf.Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.garrotia.zcpf.Fragment.Fragment_Basic;

import java.util.ArrayList;
import java.util.List;

public class Adapter_DeviceList extends FragmentStateAdapter {
    String Tag="Adapter_DeviceList";

    private List<Fragment_Basic> m_List_Fragment =new ArrayList<>();

    public Adapter_DeviceList(FragmentActivity fragmentActivity, List<Fragment_Basic> m_List_Fragment) {
        super(fragmentActivity);
        // Keeps the caller's list object itself rather than a copy.
        this.m_List_Fragment =m_List_Fragment;
    }

    @Override
    public Fragment createFragment(int position) {
        return m_List_Fragment.get(position);
    }

    @Override
    public int getItemCount() {
        return m_List_Fragment.size();
    }

}
