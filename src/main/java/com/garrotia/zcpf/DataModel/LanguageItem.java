/*
 * Bundles every user-visible text that can vary by language, with one public holder object per
 * screen, so a screen reads plain fields from its group. Only Chinese text is loaded, whatever
 * language value is passed.
 */
package com.garrotia.zcpf.DataModel;

// 语言配置类：界面上可切换语言的文本，按界面分组
public class LanguageItem {

    /**
     * Groups are created at declaration so the loader can assign into them; their fields are
     * public and mutable, so a screen that overwrites a text changes it for everyone sharing this
     * instance.
     */
    public Language_AlertDialog m_Language_AlertDialog = new Language_AlertDialog();
    public Language_Main m_Language_Main = new Language_Main();
    public Language_RecordQuery m_Language_RecordQuery = new Language_RecordQuery();
    public Language_SettingViewInput m_Language_SettingViewInput = new Language_SettingViewInput();

    // language：0-中文（目前只提供中文文本）
    public LanguageItem(int language) {
        LoadLanguage_Chinese();
    }

    /**
     * Holder fields have no defaults, so any text not assigned here stays null; a field added to a
     * holder class needs a line here.
     */
    private void LoadLanguage_Chinese() {
        m_Language_AlertDialog.m_Text_NegativeButton = "取消";
        m_Language_AlertDialog.m_Text_GoSetting = "设置";

        m_Language_Main.m_Msg_Tips_Refuse_Location = "您拒绝了定位权限，将无法获取位置信息，请到应用设置中开启权限！";
        m_Language_Main.m_Msg_Tips_Refuse_Storage = "您拒绝了存储权限，将无法保存数据及下载更新，请到应用设置中开启权限！";
        m_Language_Main.m_Msg_Tips_Refuse_SomePermission = "部分权限未被授予，相关功能将无法使用，请到应用设置中开启权限！";
        m_Language_Main.m_Msg_Tips_Refuse_Call = "您拒绝了拨打电话权限，将无法拨打电话，请到应用设置中开启权限！";

        m_Language_RecordQuery.m_ErrorMsg_DateRange = "日期范围错误：起始日期不能大于结束日期！";

        m_Language_SettingViewInput.m_Label_Title = "参数设置";
        m_Language_SettingViewInput.m_BtnCancel = "取消";
        m_Language_SettingViewInput.m_BtnOK = "确定";
        m_Language_SettingViewInput.m_ErrorMsg_Data = "输入的数据无效";
        m_Language_SettingViewInput.m_ErrorMsg_DepthData = "输入的数据无效（必须为0.5的整数倍）";
    }

    //对话框
    public static class Language_AlertDialog {
        public String m_Text_NegativeButton;//取消按钮
        public String m_Text_GoSetting;//前往设置按钮
    }

    //主界面
    public static class Language_Main {
        public String m_Msg_Tips_Refuse_Location;//拒绝定位权限的提示
        public String m_Msg_Tips_Refuse_Storage;//拒绝存储权限的提示
        public String m_Msg_Tips_Refuse_SomePermission;//拒绝部分权限的提示
        public String m_Msg_Tips_Refuse_Call;//拒绝拨打电话权限的提示
    }

    //记录查询
    public static class Language_RecordQuery {
        public String m_ErrorMsg_DateRange;//日期范围错误
    }

    //参数输入框
    public static class Language_SettingViewInput {
        public String m_Label_Title;//标题
        public String m_BtnCancel;//取消按钮
        public String m_BtnOK;//确定按钮
        public String m_ErrorMsg_Data;//数据错误
        public String m_ErrorMsg_DepthData;//深度数据错误（须为0.5的整数倍）
    }
}
