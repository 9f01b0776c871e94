/*
 * Stores the logged-in UserInfo in SharedPreferences under Global.USER_INFO and reads it back.
 * Saving Java-serialises the object to bytes and Base64-encodes them into a string; reading
 * decodes and deserialises. Both directions must use the same Base64 flags and class, or reading
 * yields null.
 */
package com.qualelor.forestpatrol.utils;

import android.content.Context;
import android.util.Base64;

import com.qualelor.forestpatrol.bean.UserInfo;
import com.qualelor.forestpatrol.common.Global;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class UserInfoM {

    /**
     * 保存用户信息
     */
    public static void saveUserInfo(Context context, UserInfo userInfo) {
        // UserInfo must be Serializable, or writeObject throws NotSerializableException;
        // toByteArray catches it, and only the bytes written before the failure get stored.
        byte[] userinfoBytes = toByteArray(userInfo);
        String userinfoStr = Base64.encodeToString(userinfoBytes,Base64.DEFAULT);
        SPUtils.setString(context, Global.USER_INFO, userinfoStr);
    }

    /**
     * 获取用户信息
     */
    public static UserInfo getUserInfo(Context context) {
        String userinfoStr = SPUtils.getString(context, Global.USER_INFO, "");
        // A read failure inside toObject is caught there and surfaces here as a null return, not
        // as an exception.
        return (UserInfo) toObject(Base64.decode(userinfoStr, Base64.DEFAULT));
    }

    /** --------------------------------   数据序列化与反序列化   -------------------  **/
    /**
     * 数据序列化
     */
    public static byte[] toByteArray(Object user) {
        ObjectOutputStream out = null;
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        try {
            out = new ObjectOutputStream(byteOut);
            out.writeObject(user);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // This runs after close, so all buffered bytes have reached byteOut; after a caught
        // IOException it returns whatever was written so far.
        return byteOut.toByteArray();
    }

    /**
     * 反序列化
     */
    public static Object toObject(byte[] bytes) {
        Object object = null;
        ObjectInputStream objectInputStream = null;
        // A null array throws NullPointerException here, outside the try, so it reaches the
        // caller.
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
        try {
            objectInputStream = new ObjectInputStream(byteArrayInputStream);
            object = objectInputStream.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (objectInputStream != null){
                try {
                    objectInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                byteArrayInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return object;
    }


}
