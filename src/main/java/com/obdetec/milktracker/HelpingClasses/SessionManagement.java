/*
 * Keeps the signed-in user's details in one private SharedPreferences file and sends the user to
 * the SignIn screen when there is no session or it ends. createLoginSession stores the login flag
 * with name, full name and email; isLoggedIn, getUsername and getKeyEmail read them back, giving
 * false or an empty string when nothing was stored. logoutUser wipes the file, stores the flag as
 * false, signs out of Firebase Auth and opens SignIn.
 */
package com.obdetec.milktracker.HelpingClasses;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.firebase.auth.FirebaseAuth;
import com.obdetec.milktracker.Screens.SignIn;

public class SessionManagement {
    private static final String PREF_NAME = "AndroidAppPref";
    private static final String IS_LOGIN = "IsLoggedIn";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_First_Name = "firstname";
    public static final String KEY_NAME = "name";

    public static final String KEY_AVATARLINK = "avatarlink";
    Context _context;
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    public SessionManagement(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // One editor is made per instance and reused by every write method; each of those ends
        // with commit, which writes synchronously, so the values are stored before the method
        // returns.
        editor = pref.edit();
    }
    public void createLoginSession(String username,String act_fullname,String email) {
        editor.putBoolean(IS_LOGIN, true);
        editor.putString(KEY_NAME, username);
        editor.putString(KEY_First_Name, act_fullname);
        editor.putString(KEY_EMAIL,email);
        editor.commit();
    }
    public String getUsername(){
        return pref.getString(KEY_NAME,"");
    }
    public String getKeyEmail(){
        return pref.getString(KEY_EMAIL,"");
    }
    public void checkLogin(){
        // Check login status
        if(!this.isLoggedIn()){
            Intent i = new Intent(_context, SignIn.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // NEW_TASK lets this start work when _context is not an Activity, such as the
            // application context.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            _context.startActivity(i);
        }

    }
    public void logoutUser(){

        // At commit, clear is applied before the puts, so every key in the file is removed,
        // including avatarlink, and IS_LOGIN still ends up false.
        editor.clear();
        editor.putBoolean(IS_LOGIN,false);
        editor.commit();
        FirebaseAuth.getInstance().signOut();
        Intent i = new Intent(_context, SignIn.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        _context.startActivity(i);
    }
    public boolean isLoggedIn(){
        return pref.getBoolean(IS_LOGIN, false);
    }

}
