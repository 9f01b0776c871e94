/*
 * Login screen that takes an account and password, shows a drop-down of saved accounts, and passes
 * all account logic to the LoginP presenter through ILogin.P. The presenter answers through the
 * ILogin.V callbacks: haveMoreAccount sets the haveMore flag, showAccountWindow opens the list,
 * chooseAccount fills the fields, deleteAccountResult refreshes or closes the list, and
 * loginSuccess moves on to the home screen. haveMore decides both what the ivMore icon does and
 * how the text watcher toggles the clear controls. The popup and its adapter are built in
 * showWindow and reused by the delete callback, so deleting only works while a popup is open.
 */
package com.qualelor.forestpatrol.view.activity.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.qualelor.forestpatrol.R;
import com.qualelor.forestpatrol.adapter.AccountPopAdapter;
import com.qualelor.forestpatrol.base.BaseActivity;
import com.qualelor.forestpatrol.common.Global;
import com.qualelor.forestpatrol.contract.main.ILogin;
import com.qualelor.forestpatrol.presenter.main.LoginP;
import com.qualelor.forestpatrol.utils.AppUtils;
import com.qualelor.forestpatrol.utils.LogUtils;
import com.qualelor.forestpatrol.utils.SPUtils;
import com.qualelor.forestpatrol.utils.TextsUtils;
import com.qualelor.forestpatrol.view.activity.my.UpdatePswActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity itself is the text watcher for both input fields, so its callbacks receive text
 * from either field without knowing which one changed.
 */
public class LoginActivity extends BaseActivity<ILogin.P> implements ILogin.V, TextWatcher {
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.et_psw)
    EditText etPsw;
    @BindView(R.id.iv_look_psw)
    ImageView ivLookPsw;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_offline)
    TextView tvOffline;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.iv_delete_phone)
    ImageView ivDeletePhone;
    @BindView(R.id.rl_delete_phone)
    RelativeLayout rlDeletePhone;

    /**
     * True while the password is shown in plain text; it starts false to match the masked field
     * and flips on each tap of the eye icon.
     */
    private boolean eyeOpen;
    /**
     * Created anew on every showWindow call; the item listeners and deleteAccountResult act on the
     * most recent instance.
     */
    private PopupWindow popupWindow;
    private AccountPopAdapter groupAdapter;

    private boolean haveMore;//本地有多组用户名
    /**
     * Filled by a cast in showAccountWindow, so the presenter must pass an ArrayList there or the
     * cast throws ClassCastException.
     */
    private ArrayList<String> accountLists;
    /**
     * Popup width in pixels; it stays 0 until the post in initData runs after layout.
     */
    private int etPhoneWidth;

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar();
        AppUtils.setSoftInput(this);
        // The second argument is the same flag that afterTextChanged computes as unEnabled, so
        // passing true starts the submit button in its empty-input look.
        TextsUtils.btBg(tvSubmit, true);
        LogUtils.e("LoginActivity", "initView");

        etPhone.addTextChangedListener(this);
        etPsw.addTextChangedListener(this);

    }

    @Override
    public ILogin.P getPresenterInstance() {
        return new LoginP();
    }

    @Override
    public void initData() {
        //记录当前是未登陆状态
        SPUtils.setBoolean(this, Global.IS_LOGINED, false);
        //初始化选择框
        mPresenter.haveMoreAccount();

        //初始化输入框
        String userName = SPUtils.getString(this, Global.USER_ACCOUNT, null);
        String psw = SPUtils.getString(this, Global.USER_PSW, null);
        // Saved credentials are restored only when both are present; setting the text fires the
        // watcher, which updates the submit button and clear controls.
        if (!TextsUtils.isEmpty(userName) && !TextsUtils.isEmpty(psw)) {
            etPhone.setText(userName);
            etPsw.setText(psw);
        }

        // Posting waits until layout has measured the views, since getWidth returns 0 before that;
        // the popup is then exactly as wide as the password field.
        etPhone.post(() -> etPhoneWidth = etPsw.getWidth());
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void destroy() {

    }

    @Override
    protected void setStatusBar() {
        // The last argument is the status bar alpha, so 0 applies the color with no dark overlay.
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.color_font_333333), 0);
    }

    @Override
    public void haveMoreAccount(boolean haveMore) {
        this.haveMore = haveMore;
        // Without saved accounts, ivMore is hidden and given the exit image; onTextChanged later
        // shows it again, and a tap on it then clears the account field instead of opening the
        // list.
        if (haveMore) {
            ivMore.setVisibility(View.VISIBLE);
            rlDeletePhone.setVisibility(View.VISIBLE);
        } else {
            ivMore.setVisibility(View.INVISIBLE);
            ivMore.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.exit_gary));
            rlDeletePhone.setVisibility(View.GONE);
        }
    }

    @Override
    public void chooseAccount(String accountName, String accountPsw) {
        // Each setText fires the watcher, so the submit button state is recomputed after both
        // fields are filled.
        etPsw.setText(accountPsw);
        etPhone.setText(accountName);
    }

    @Override
    public void deleteAccountResult(boolean deleteResult, List<String> accountLists) {
        // After a successful delete, the open list shows the presenter's updated list; if the
        // delete fails, the popup is closed. groupAdapter exists here only because deletion is
        // started from a long press inside the popup.
        if (deleteResult) {
            groupAdapter.setList(accountLists);
        } else popupWindow.dismiss();
    }

    @Override
    public void showAccountWindow(boolean show, List<String> accountList) {
        if (show) {
            accountLists = (ArrayList<String>) accountList;
            showWindow(this, etPhone, etPhoneWidth, accountList);
        }
    }

    @Override
    public void loginSuccess(boolean isSuccess, String subMessage) {
        // Only a successful login acts here; finish removes the login screen, so Back from the
        // home screen does not return to it.
        if (isSuccess) {
            showToast(subMessage);

            Intent intent = new Intent(this, HomeMainActivity.class);
            startActivity(intent);
            finish();
        }

    }

    @OnClick({R.id.iv_look_psw, R.id.tv_forget_password, R.id.iv_more, R.id.tv_submit, R.id.tv_offline, R.id.rl_delete_phone})
    public void onViewClicked(View view) {
        // Only the forget-password case builds an intent, and it is started once after the switch.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.iv_look_psw:
                if (eyeOpen) {
                    etPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    Glide.with(this).load(R.mipmap.eye_close).into(ivLookPsw);
                    eyeOpen = false;
                } else {
                    etPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    Glide.with(this).load(R.mipmap.eye_open).into(ivLookPsw);
                    eyeOpen = true;
                }
                // Changing the transformation method can move the cursor, so it is put back after
                // the last character.
                etPsw.setSelection(etPsw.getText().toString().length());
                break;
            case R.id.tv_forget_password:
                intent = new Intent(this, UpdatePswActivity.class);
                intent.putExtra(Global.INTENT_KEY, Global.PSW_RESET);
                break;
            case R.id.iv_more:
                // With saved accounts, the presenter answers by calling showAccountWindow; without
                // them, this icon acts as a clear button.
                if (haveMore) {
                    mPresenter.initMoreAccount();
                } else {
                    etPhone.setText("");
                }
                break;
            case R.id.rl_delete_phone:
                etPhone.setText("");
                break;
            // The offline button is wired for clicks but does nothing.
            case R.id.tv_offline:
                break;
            case R.id.tv_submit:
                // Both values are trimmed, so a password typed as " abc " is sent as "abc".
                String userName = etPhone.getText().toString().trim();
                String psw = etPsw.getText().toString().trim();
                mPresenter.login(userName, psw);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This runs for whichever field changed, so typing in the password field toggles these
        // controls too. For non-empty text, the clear layout is shown when there are saved
        // accounts and ivMore is shown otherwise; for empty text, only the clear layout is hidden.
        if (s.toString().length() > 0) {
            if (haveMore) {
                rlDeletePhone.setVisibility(View.VISIBLE);
            } else ivMore.setVisibility(View.VISIBLE);
        } else {
            rlDeletePhone.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields are checked on every edit, whichever field changed, so the button reflects
        // the current pair of values.
        boolean unEnabled = TextsUtils.isEmpty(etPhone.getText().toString().trim(),
                etPsw.getText().toString().trim());
        TextsUtils.btBg(tvSubmit, unEnabled);
    }

    /**
     * PopupWindow
     */
    private void showWindow(Context context, View view, int width, List<String> accountList) {
        // Inflated with no parent, so the root layout params are not applied; the popup's width
        // and height are set explicitly below.
        View contentView = LayoutInflater.from(context).inflate(R.layout.account_pop_window, null);
        RecyclerView listView = contentView.findViewById(R.id.lv);
        listView.setLayoutManager(new LinearLayoutManager(context));
        groupAdapter = new AccountPopAdapter();
        groupAdapter.setList(accountList);
        listView.setAdapter(groupAdapter);

        // A focusable popup takes key and touch input while it is shown; the background drawable
        // wraps a null bitmap, so nothing is drawn behind the list.
        popupWindow = new PopupWindow(context);
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(width);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.myPupopAnimStyle);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        // Anchored directly under the account field with no offset, and as wide as etPhoneWidth.
        popupWindow.showAsDropDown(view, 0, 0);
        //item点击监听
        groupAdapter.setOnItemClickListener((parent, view1, position) -> {
            mPresenter.findAccount(groupAdapter.getItem(position));
            popupWindow.dismiss();
        });
        //item长按删除
        groupAdapter.setOnItemLongClickListener((parent, view1, position) -> {
            mPresenter.deleteAccount(groupAdapter.getItem(position));
            return true;
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request and result pairs do the same thing: put the returned "PHONE" extra into the
        // account field and clear the password. data must be non-null for these codes, or
        // getStringExtra throws.
        if ((requestCode == 1) && (resultCode == 101)) {
            String message = data.getStringExtra("PHONE");
            etPhone.setText(message);
            etPsw.setText("");
        }
        if ((requestCode == 2) && (resultCode == 102)) {
            String message = data.getStringExtra("PHONE");
            etPhone.setText(message);
            etPsw.setText("");
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Every launch from this screen, including the home screen and password pages, uses the
        // slide-in-from-right transition.
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.enter_from_right, R.anim.out_to_left);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.enter_from_right, R.anim.out_to_left);
    }

}
