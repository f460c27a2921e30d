/*
 * Base fragment type carrying a settable display name, a per-instance UserInfor, and a back-press
 * hook interface that subclasses can implement.
 */
package com.garrotia.zcpf.Fragment;

import androidx.fragment.app.Fragment;

import com.garrotia.zcpf.DataModel.UserInfor;

public abstract class Fragment_Basic extends Fragment
{
    private String m_FragmentName = "";
    public UserInfor m_CurUser = new UserInfor();

    public interface IOnBackPressed
    {
        boolean onBackPressed();
    }

    public String GetFragmentName() {return m_FragmentName;}
    public void SetFragmentName(String param) {m_FragmentName = param;}
}
