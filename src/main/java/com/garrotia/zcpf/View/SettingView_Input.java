/*
 * A pop-up style input panel built on LinearLayout: it shows a title, a data name, one text field
 * and Cancel/OK buttons. OK runs the validator picked by m_InputType; a failed check puts an error
 * on the field and keeps the panel as it is. A passed OK, or a Cancel, hides the soft keyboard
 * after 100 ms. About 200 ms after the click a Timer posts a message to MyHandler, which calls the
 * registered listener with the field text or with no data. Language text is also applied through
 * MyHandler. InitEvent starts the panel in Depth mode, and SetInputType changes both the validator
 * and the keyboard class.
 */
package com.garrotia.zcpf.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrotia.zcpf.DataModel.LanguageItem;
import com.garrotia.zcpf.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class SettingView_Input extends LinearLayout implements View.OnClickListener {

	private Context mContext;

	private TextView Label_Title;
	private TextView Label_DataName;
	private EditText TxtData;
	
	private Button BtnCancel;
	private Button BtnOK;


	/**
	 * These are compared with == against m_InputType in OnBtnOK and SetInputType. The leading-zero
	 * values are octal literals, but all of them are below 8, so they equal 0 to 4 in decimal.
	 */
	public static int InputType_String                    = 000;
	public static int InputType_String_WithLength         = 001;
	public static int InputType_String_Null               = 002;
	public static int InputType_String_Null_WithLength    = 003;
	public static int InputType_IntString_LimitLength     = 004;
	public static int InputType_Int                       = 10;
	public static int InputType_Int_InRange               = 11;
	public static int InputType_Int_AsString              = 12;
	public static int InputType_Float                     = 20;
	public static int InputType_Float_InRange             = 21;
	public static int InputType_Double                    = 30;
	public static int InputType_Depth                     = 100;

	private int m_Min_Int = 0;
	private int m_Max_Int = 0;
	private float m_Min_Float = 0;
	private float m_Max_Float = 0;
	/**
	 * Defaults of 0 matter: with a WithLength type and no SetStrLength_Max call, any non-empty
	 * text fails, since its length is greater than 0.
	 */
	private int m_StrLength_Max = 0;               //通过长度类InputType，限制长度
	private int m_StrLength_Limit = 0;             //通过长度类InputType，限制长度
	/**
	 * Overwritten to InputType_Depth in InitEvent, so a new panel validates as Depth until
	 * SetInputType is called.
	 */
	private int m_InputType = InputType_String;

	private final static int MessageType_ReloadLanguage = 13000;
	private final static int MessageType_SendBtnClick_ToParent = 13001;

	/**
	 * A no-argument Handler binds to the Looper of the thread that constructs the view. Timer
	 * callbacks therefore reach the listener on that thread, not on the Timer thread.
	 */
	private MyHandler myHandler = new MyHandler();
	private LanguageItem m_LanguageItem = new LanguageItem(0);

	class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg)
		{
			Bundle b = msg.getData();
			// Only the two private message codes are acted on; for a button click, the bundle
			// carries the clicked button id under "ResID".
			switch(msg.what)
			{
				case MessageType_ReloadLanguage:
					Handle_ReloadLanguage();
					break;

				case MessageType_SendBtnClick_ToParent:
					int ResID = b.getInt("ResID");
					Handle_SendBtnClick_ToParent(ResID);
					break;

				default:
					break;
			}
		}
	}

	/**
	 * The label update is posted, not done here. A SetTitle call made before the message is
	 * handled is overwritten by the language title.
	 */
	public void SetLanguageItem(LanguageItem item) {
		m_LanguageItem = item;
		DoHandle_ReloadLanguage();
	}

	public SettingView_Input(Context paramContext){
		super(paramContext);
		this.mContext = paramContext;
		InitView();
		InitEvent();
	}

	public SettingView_Input(Context paramContext, AttributeSet paramAttributeSet){
		super(paramContext, paramAttributeSet);
		this.mContext = paramContext;
		InitView();
		InitEvent();
	}

	private void InitView(){
		// The layout is inflated without a parent and then added below with MATCH_PARENT in both
		// directions, so it fills this LinearLayout.
		View v = LayoutInflater.from(getContext()).inflate(R.layout.setting_view_input, null);

		Label_Title = (TextView) v.findViewById(R.id.Label_Title);
		Label_DataName = (TextView) v.findViewById(R.id.Label_DataName);
		TxtData = (EditText) v.findViewById(R.id.TxtData);

		BtnCancel = (Button) v.findViewById(R.id.BtnCancel);
		BtnOK = (Button) v.findViewById(R.id.BtnOK);
		
		addView(v, LayoutParams.MATCH_PARENT , LayoutParams.MATCH_PARENT);
	}

	private void InitEvent(){
		// Only the validator mode is set here; the EditText keeps the keyboard type from the
		// layout until SetInputType runs.
		m_InputType = InputType_Depth;

		BtnCancel.setOnClickListener(this);
		BtnOK.setOnClickListener(this);
	}

	public void ShowKeyboard(){
		//延迟100毫秒后再获取焦点并弹出键盘
		TxtData.postDelayed(new Runnable() {
			@Override
			public void run() {

				// This runs 100 ms after the call, so focus and the keyboard request happen after
				// the view has had time to attach. Placing the cursor after the last character
				// lets pre-filled data be extended.
				TxtData.requestFocus();
				//如果data已经有内容了，应该把光标移动到最后
				int length_data = TxtData.getText().toString().length();
				TxtData.setSelection(length_data);

				InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.showSoftInput(TxtData, 0);
				}
			}
		}, 100);
	}

	/**
	 * 关闭软键盘，200毫秒之后通知父控件
	 */
	private void CloseKeyboard(final int TempResID){
		// The keyboard is hidden on the UI thread about 100 ms after the click. The listener
		// notice below comes at about 200 ms, so the parent is told after the hide has been
		// requested.
		TxtData.postDelayed(new Runnable() {
			@Override
			public void run() {
				View view = TxtData;
				if (view != null) {
					InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					if (imm != null) {
						imm.hideSoftInputFromWindow(view.getWindowToken(), 0); // 隐藏键盘
					}
				}
			}
		}, 100);

		// A fresh Timer is made per close, and the task cancels it as soon as it runs, so its
		// background thread ends after this one notice. The notice is sent through the Handler
		// because this task runs off the UI thread.
		Timer t = new Timer();
		TimerTask tk = new TimerTask() {
			@Override
			public void run() {
				t.cancel();
				switch(TempResID){
					case R.id.BtnCancel:
						DoHandle_SendBtnClick_ToParent(R.id.BtnCancel);
						break;

					case R.id.BtnOK:
						DoHandle_SendBtnClick_ToParent(R.id.BtnOK);
						break;

					default:
						break;

				}
			}
		};
		t.schedule(tk, 200);
	}

	/**********************************************************
	 * 语言
	 ***********************************************************/
	private void DoHandle_ReloadLanguage() {
		Message msg = new Message();
		msg.what = MessageType_ReloadLanguage;
		Bundle b = new Bundle();
		b.clear();
		msg.setData(b);
		myHandler.sendMessage(msg);
	}

	private void Handle_ReloadLanguage() {
		ReloadLanguage();
	}

	private void ReloadLanguage() {
		// Title and button captions come from the current LanguageItem; the data name label is not
		// touched, so it keeps whatever SetDataName set.
		Label_Title.setText(m_LanguageItem.m_Language_SettingViewInput.m_Label_Title);
		BtnCancel.setText(m_LanguageItem.m_Language_SettingViewInput.m_BtnCancel);
		BtnOK.setText(m_LanguageItem.m_Language_SettingViewInput.m_BtnOK);

	}

	/********************************************************
	/************************************************
	 /* Event
	 ************************************************/
	private void DoHandle_SendBtnClick_ToParent(int resID) {
		Message msg = new Message();
		msg.what = MessageType_SendBtnClick_ToParent;
		Bundle b = new Bundle();
		b.clear();
		b.putInt("ResID", resID);
		msg.setData(b);
		myHandler.sendMessage(msg);
	}

	private void Handle_SendBtnClick_ToParent(int resID) {
		switch (resID){
			case R.id.BtnCancel:
				SendBtnCancelClick_ToParent();
				break;

			case R.id.BtnOK:
				// The text is read when the message is handled, about 200 ms after OK. It is the
				// raw, untrimmed field content, even for numeric types.
				SendBtnOKClick_ToParent(TxtData.getText().toString());
				break;

			default:
				break;
		}
	}

	private void OnBtnCancel(){
		CloseKeyboard(R.id.BtnCancel);
	}

	private void OnBtnOK(){
		Log.e("SettingView_Input---->", "OnBtnOK");

		// Each branch returns early when its validator fails, and the validator has already set
		// the error and focus. A type code matching no branch skips validation and closes at once.
		if (m_InputType == InputType_String) {
			if (!IsDataValid_String(TxtData)) {
				return;
			}
		}
		else if (m_InputType == InputType_String_WithLength) {
			if (!IsDataValid_String_WithLength(TxtData)) {
				return;
			}
		}
		else if (m_InputType == InputType_String_Null) {
			if (!IsDataValid_String_Null(TxtData)) {
				return;
			}
		}
		else if (m_InputType == InputType_String_Null_WithLength) {
			if (!IsDataValid_String_Null_WithLength(TxtData)) {
				return;
			}
		}
		else if (m_InputType == InputType_IntString_LimitLength) {
			if (!IsDataValid_IntString_LimitLength(TxtData)) {
				return;
			}
		}
		else if (m_InputType == InputType_Int) {
			if (!IsDataValid_Int(TxtData)) {
				return;
			}
		}
		else if (m_InputType == InputType_Int_InRange) {
			if (!IsDataValid_Int_InRange(TxtData)) {
				return;
			}
		}
		else if (m_InputType == InputType_Int_AsString) {
			if (!IsDataValid_Int_AsString(TxtData)) {
				return;
			}
		}
		else if (m_InputType == InputType_Float_InRange) {
			if (!IsDataValid_Float_InRange(TxtData)) {
				return;
			}
		}
		else if (m_InputType == InputType_Float) {
			if (!IsDataValid_Float(TxtData)) {
				return;
			}
		}
		else if (m_InputType == InputType_Double) {
			if (!IsDataValid_Double(TxtData)) {
				return;
			}
		}
		else if (m_InputType == InputType_Depth) {
			if (!IsDataValid_Depth(TxtData)) {
				return;
			}
		}

		CloseKeyboard(R.id.BtnOK);
		return;
	}

	/******************************************************************************************
	 /*
	 /*                 验证用户输入的信息
	 /*
	 /***************************************************************************************/
	private boolean IsDataValid_String(TextView data){
		String s = data.getText().toString();
		// An empty field fails; spaces alone pass because the text is not trimmed here.
		if ( s.equals("")) {
			data.setError(m_LanguageItem.m_Language_SettingViewInput.m_ErrorMsg_Data);
			data.requestFocus();
			return false;
		}
		return true;
	}

	private boolean IsDataValid_String_WithLength(TextView data){
		String temp_Str = data.getText().toString();

			// The bound is inclusive and the text is not trimmed. With a max of 8, "abcdefghi" (9
			// chars) fails and an empty field passes.
			if (temp_Str.length() > m_StrLength_Max) {
				data.setError(m_LanguageItem.m_Language_SettingViewInput.m_ErrorMsg_Data
						+ "( 数据长度不能超过： " +
						m_StrLength_Max + " )");
				data.requestFocus();
				return false;
			} else {
				//一般在上面的地方返回，否则的话，执行下面的
				Log.e("SettingView_Input---->", temp_Str);
				Log.e("SettingView_Input---->", "length: " + temp_Str.length() );
				return true;
			}
	}

	private boolean IsDataValid_String_Null(TextView data){
		// Any text, including an empty field, is accepted; only the keyboard type differs from the
		// other string modes.
		return true;
	}

	private boolean IsDataValid_String_Null_WithLength(TextView data){
		String temp_Str = data.getText().toString();

			if (temp_Str.length() > m_StrLength_Max) {
				data.setError(m_LanguageItem.m_Language_SettingViewInput.m_ErrorMsg_Data
						+ "( 数据长度不能超过： " +
						m_StrLength_Max + " )");
				data.requestFocus();
				return false;
			} else {
				//一般在上面的地方返回，否则的话，执行下面的
				Log.e("SettingView_Input---->", temp_Str);
				Log.e("SettingView_Input---->", "length: " + temp_Str.length() );
				return true;
			}
	}


	private boolean IsDataValid_IntString_LimitLength(TextView data){
		String temp_Str = data.getText().toString().trim();

		// The trimmed length must match exactly, and the characters are not checked to be digits
		// here; the number keyboard from SetInputType is the only restriction. With a limit of 6,
		// "12345" fails and "123456" passes.
		if (temp_Str.length() != m_StrLength_Limit) {
			data.setError(m_LanguageItem.m_Language_SettingViewInput.m_ErrorMsg_Data
					+ "( 数据长度必须为： " +
					m_StrLength_Limit + " )");
			data.requestFocus();
			return false;
		} else {
			//一般在上面的地方返回，否则的话，执行下面的
			Log.e("SettingView_Input---->", temp_Str);
			Log.e("SettingView_Input---->", "length: " + temp_Str.length() );
			return true;
		}
	}



	private boolean IsDataValid_Int(TextView data){
		// The empty test uses the untrimmed text, so "  " gets past it. It then trims to "" and
		// fails in parseInt.
		if ( data.getText().toString().equals("")) {
			data.setError(m_LanguageItem.m_Language_SettingViewInput.m_ErrorMsg_Data);
			data.requestFocus();
			return false;
		} else {
			try {
				// parseInt throws on non-digits and on values outside the int range, such as
				// "3000000000", and the catch turns that into a failed check.
				Integer.parseInt(data.getText().toString().trim());
				return true;
			} catch(Exception e) {
				data.setError(m_LanguageItem.m_Language_SettingViewInput.m_ErrorMsg_Data);
				data.requestFocus();
				return false;
			}
		}
	}

	private boolean IsDataValid_Int_AsString(TextView data){
		return true;
	}

	private boolean IsDataValid_Int_InRange(TextView data){
		if ( data.getText().toString().equals("")) {
			data.setError(m_LanguageItem.m_Language_SettingViewInput.m_ErrorMsg_Data
					+"( [" + m_Min_Int + " , " + m_Max_Int +"] )");
			data.requestFocus();
			return false;
		} else {
			try {
				int data_input = Integer.parseInt(data.getText().toString().trim());
				// Both bounds are inclusive. With the default range [0, 0], only 0 passes until
				// SetRange_Int is called. If min is greater than max, every value fails.
				if(data_input < m_Min_Int || data_input > m_Max_Int){
					data.setError(m_LanguageItem.m_Language_SettingViewInput.m_ErrorMsg_Data
							+"( [" + m_Min_Int + " , " + m_Max_Int +"] )");
					data.requestFocus();
					return false;
				}

				return true;
			} catch(Exception e) {
				data.setError(m_LanguageItem.m_Language_SettingViewInput.m_ErrorMsg_Data
						+"( [" + m_Min_Int + " , " + m_Max_Int +"] )");
				data.requestFocus();
				return false;
			}
		}
	}

	private boolean IsDataValid_Float(TextView data){
		if ( data.getText().toString().equals("")) {
			data.setError(m_LanguageItem.m_Language_SettingViewInput.m_ErrorMsg_Data);
			data.requestFocus();
			return false;
		} else {
			try {
				// Float.parseFloat also accepts exponent forms such as "1e3"; the parsed value is
				// discarded, since only parse success matters.
				Float.valueOf(Float.parseFloat(data.getText().toString().trim()));
				return true;
			} catch(Exception e) {
				data.setError(m_LanguageItem.m_Language_SettingViewInput.m_ErrorMsg_Data);
				data.requestFocus();
				return false;
			}
		}
	}

	private boolean IsDataValid_Float_InRange(TextView data){
			if ( data.getText().toString().equals("")) {
				data.setError(m_LanguageItem.m_Language_SettingViewInput.m_ErrorMsg_Data
						+"( [" + m_Min_Float + " , " + m_Max_Float +"] )");
				data.requestFocus();
				return false;
			} else {
				try {
					float data_input = Float.parseFloat(data.getText().toString().trim());
					// Inclusive bounds as in the int check; an empty field, bad text and
					// out-of-range values all show the same message with the range attached.
					if(data_input < m_Min_Float || data_input > m_Max_Float){
						data.setError(m_LanguageItem.m_Language_SettingViewInput.m_ErrorMsg_Data
								+"( [" + m_Min_Float + " , " + m_Max_Float +"] )");
						data.requestFocus();
						return false;
					}
					return true;
				} catch(Exception e) {
					data.setError(m_LanguageItem.m_Language_SettingViewInput.m_ErrorMsg_Data
							+"( [" + m_Min_Float + " , " + m_Max_Float +"] )");
					data.requestFocus();
					return false;
				}
			}
	}

	private boolean IsDataValid_Double(TextView data){
		if ( data.getText().toString().equals("")) {
			data.setError(m_LanguageItem.m_Language_SettingViewInput.m_ErrorMsg_Data);
			data.requestFocus();
			return false;
		} else {
			try {
				Double.valueOf(Double.parseDouble(data.getText().toString().trim()));
				return true;
			} catch(Exception e) {
				data.setError(m_LanguageItem.m_Language_SettingViewInput.m_ErrorMsg_Data);
				data.requestFocus();
				return false;
			}
		}
	}

	private boolean IsDataValid_Depth(TextView data){
		if ( data.getText().toString().equals("")) {
			data.setError(m_LanguageItem.m_Language_SettingViewInput.m_ErrorMsg_DepthData);
			data.requestFocus();
			return false;
		} else {
			try {
				double temp = Double.parseDouble(data.getText().toString().trim());
				// Dividing by 0.5 and checking for a whole result accepts only multiples of 0.5.
				// For example, 2.5 gives 5.0 and passes, while 2.3 gives 4.6, whose int cast is 4,
				// so it fails.
				temp = temp / 0.5;
				if(temp != (double)(int)temp){
					data.setError(m_LanguageItem.m_Language_SettingViewInput.m_ErrorMsg_DepthData);
					data.requestFocus();
					return false;
				}

				return true;
			} catch(Exception e) {
				data.setError(m_LanguageItem.m_Language_SettingViewInput.m_ErrorMsg_DepthData);
				data.requestFocus();
				return false;
			}
		}
	}

/**********************************************************************************************************************
 /*
 /*                            Function
 /*
 ***********************************************************************************************************************/
	public void SetStrLength_Max(int length){ m_StrLength_Max = length; }
	public void SetStrLength_Limit(int length){ m_StrLength_Limit = length; }

	public void SetRange_Int(int min, int max){
		// No ordering check is made between min and max; the bounds are only read when OK is
		// pressed in InRange mode.
		SetMin_Int(min);
		SetMax_Int(max);
	}

	public void SetRange_Float(float min, float max){
		m_Min_Float = min;
		m_Max_Float = max;
	}

	public void SetTitle(String title){
		try {
			// Exceptions from the label are swallowed, so a failed set leaves the old title with
			// no signal to the caller.
			Label_Title.setText(title);
		} catch (Exception e) {
		}
	}

	String GetTitle(){
		return Label_Title.getText().toString();
	}

	public void SetDataName(String name){
		try {
			Label_DataName.setText(name);
		} catch (Exception e) {
		}
	}

	String GetDataName(){
		return Label_DataName.getText().toString();
	}

	public void SetData(Object Data){
		try {
			// String.valueOf on a null Object yields the text "null", which then appears in the
			// field.
			SetDataString(String.valueOf(Data));
		} catch (Exception e) {
		}
	}

	public void SetDataString(String Data){
		try {
			TxtData.setText(Data);
		} catch (Exception e) {
		}
	}

	String GetDataString(){
		return TxtData.getText().toString();
	}

	/**
	 * The mode is stored first, so the validator changes even if the keyboard call below fails.
	 * Only Int_InRange, Float, Float_InRange and Double allow a minus sign, and Depth allows
	 * decimals but no sign.
	 */
	public void SetInputType(int inputType){
		m_InputType = inputType;

		if (m_InputType == InputType_String) {
			TxtData.setInputType(InputType.TYPE_CLASS_TEXT );
		}
		else if (m_InputType == InputType_String_WithLength) {
			TxtData.setInputType(InputType.TYPE_CLASS_TEXT );
		}
		else if (m_InputType == InputType_String_Null) {
			TxtData.setInputType(InputType.TYPE_CLASS_TEXT );
		}
		else if (m_InputType == InputType_String_Null_WithLength) {
			TxtData.setInputType(InputType.TYPE_CLASS_TEXT );
		}
		else if (m_InputType == InputType_IntString_LimitLength) {
			TxtData.setInputType(InputType.TYPE_CLASS_NUMBER );
		}
		else if (m_InputType == InputType_Int) {
			TxtData.setInputType(InputType.TYPE_CLASS_NUMBER );
		}
		else if (m_InputType == InputType_Int_InRange) {
			TxtData.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_SIGNED);
		}
		else if (m_InputType == InputType_Int_AsString) {
			TxtData.setInputType(InputType.TYPE_CLASS_NUMBER );
		}
		else if (m_InputType == InputType_Float) {
			TxtData.setInputType(InputType.TYPE_CLASS_NUMBER| InputType.TYPE_NUMBER_FLAG_SIGNED| InputType.TYPE_NUMBER_FLAG_DECIMAL);
		}
		else if (m_InputType == InputType_Float_InRange) {
			TxtData.setInputType(InputType.TYPE_CLASS_NUMBER| InputType.TYPE_NUMBER_FLAG_SIGNED| InputType.TYPE_NUMBER_FLAG_DECIMAL);
		}
		else if (m_InputType == InputType_Double) {
			TxtData.setInputType(InputType.TYPE_CLASS_NUMBER| InputType.TYPE_NUMBER_FLAG_SIGNED| InputType.TYPE_NUMBER_FLAG_DECIMAL);
		}
		else if (m_InputType == InputType_Depth) {
			TxtData.setInputType(InputType.TYPE_CLASS_NUMBER| InputType.TYPE_NUMBER_FLAG_DECIMAL);
		}
		else {
			// Unknown codes get a plain text keyboard, and OnBtnOK applies no check to them.
			TxtData.setInputType(InputType.TYPE_CLASS_TEXT );
		}
	}

	int GetInputType(){
		return m_InputType;
	}

	public int GetMin_Int(){ return m_Min_Int; }

	public void SetMin_Int(int min_Int){ m_Min_Int = min_Int; }

	public int GetMax_Int(){
		return m_Max_Int;
	}

	public void SetMax_Int(int max_Int){
		m_Max_Int = max_Int;
	}

	private String Date2String(Date date_Input) {
		SimpleDateFormat datFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// A new formatter is made per call and uses the device's default locale and time zone.
		return datFormat.format(date_Input);
	}

	@Override
	public void onClick(View v) {
		// Both buttons share this listener, so the view id decides between the Cancel path and the
		// validated OK path.
		switch(v.getId()){
			case R.id.BtnCancel:
				OnBtnCancel();
				break;

			case R.id.BtnOK:
				OnBtnOK();
				break;

			default:
				break;
		}
	}


	/** ********************************************************************
	 *
	 *               事件
	 **********************************************************************/
	public OnListener_SettingView_Input onListener_SettingView_Input = null;

	//定义接口
	public interface OnListener_SettingView_Input {
		void onBtnClick_BtnOK(String dataOutput);
		void onBtnClick_BtnCancel();
	}

	public void SendBtnOKClick_ToParent(String dataOutput) {
		// With no listener set, the click is dropped silently after the keyboard has already been
		// hidden.
		if(onListener_SettingView_Input == null) return;
		onListener_SettingView_Input.onBtnClick_BtnOK(dataOutput);
	}

	public void SendBtnCancelClick_ToParent() {
		if(onListener_SettingView_Input == null) return;
		onListener_SettingView_Input.onBtnClick_BtnCancel();
	}

	//设置该事件
	public void setOnListener_SettingView_Input(OnListener_SettingView_Input onListener_SettingView_Input) {
		// Only one listener is held; setting a new one replaces the old, and passing null turns
		// notices off.
		this.onListener_SettingView_Input = onListener_SettingView_Input;
	}

}
