/*
 * Wraps the views of the onboarding_permission_page layout in one object, so callers reach them
 * through typed final fields instead of repeated findViewById calls. Callers get an instance from
 * inflate, which builds the view tree from the layout and passes it to bind, or from bind directly
 * on a tree that is already inflated. bind looks up 46 required IDs in a fixed order and stops at
 * the first one that is absent, throwing with that ID's resource name. Only when every ID is
 * present does it call the private constructor. The fields are final and set once, so a binding
 * stays tied to the tree it was built from.
 */
package com.galrifen.poleshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrifen.poleshare.R;

/**
 * Every public field is a required view. bind builds an instance only after it has found each one,
 * so no field of a returned binding is null. The constructor is private, so bind is the only way
 * to create an instance.
 */
public final class OnboardingPermissionPageBinding implements ViewBinding {
    /**
     * This field is private and exposed through getRoot. bind casts the tree it receives to
     * RelativeLayout, so the layout's root must be one.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Unlike the per-permission btnAllow fields, which are TextViews, this one is a
     * RelativeLayout. bind assigns each found view to a variable of the field's type. If the
     * layout gives this ID a different view class, that assignment throws ClassCastException
     * rather than the missing-view exception.
     */
    @NonNull
    public final RelativeLayout btnAllow;

    @NonNull
    public final TextView btnAllowCalendar;

    @NonNull
    public final TextView btnAllowCallLogs;

    @NonNull
    public final TextView btnAllowContacts;

    @NonNull
    public final TextView btnAllowLocation;

    @NonNull
    public final TextView btnAllowSettings;

    @NonNull
    public final TextView btnAllowSms;

    @NonNull
    public final TextView btnAllowStorage;

    @NonNull
    public final TextView btnSkip;

    @NonNull
    public final RelativeLayout header;

    @NonNull
    public final RelativeLayout rlCalendar;

    @NonNull
    public final RelativeLayout rlCallLogs;

    @NonNull
    public final RelativeLayout rlContacts;

    @NonNull
    public final RelativeLayout rlLocation;

    @NonNull
    public final RelativeLayout rlSettings;

    @NonNull
    public final RelativeLayout rlSms;

    @NonNull
    public final RelativeLayout rlStorage;

    /**
     * This view is looked up from rootView like every other field, not treated as the parent of
     * the rows. bind does not depend on how the views are nested.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView txtCalendar;

    @NonNull
    public final TextView txtCalendarDesc;

    @NonNull
    public final TextView txtCallLogs;

    @NonNull
    public final TextView txtCallLogsDesc;

    @NonNull
    public final TextView txtContacts;

    @NonNull
    public final TextView txtContactsDesc;

    @NonNull
    public final TextView txtGrant;

    @NonNull
    public final TextView txtLocation;

    @NonNull
    public final TextView txtLocationDesc;

    @NonNull
    public final TextView txtSettings;

    @NonNull
    public final TextView txtSettingsDesc;

    @NonNull
    public final TextView txtSms;

    @NonNull
    public final TextView txtSmsDesc;

    @NonNull
    public final TextView txtStorage;

    @NonNull
    public final TextView txtStorageDesc;

    /**
     * view through view6, and the view fields named after permissions, are typed as plain View.
     * Only View methods are available on them without a cast.
     */
    @NonNull
    public final View view;

    @NonNull
    public final View view1;

    @NonNull
    public final View view2;

    @NonNull
    public final View view3;

    @NonNull
    public final View view4;

    @NonNull
    public final View view5;

    @NonNull
    public final View view6;

    @NonNull
    public final View viewCalendar;

    @NonNull
    public final View viewCallLogs;

    @NonNull
    public final View viewContacts;

    @NonNull
    public final View viewSettings;

    @NonNull
    public final View viewSms;

    @NonNull
    public final View viewStorage;

    /**
     * Takes 47 views by position, rootView first, in the same order that bind passes them. Most
     * parameters share the type TextView, RelativeLayout or View, so swapping two arguments still
     * compiles and wires a field to the wrong view. Any added field must be inserted at the same
     * position in both places.
     */
    private OnboardingPermissionPageBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout btnAllow, @NonNull TextView btnAllowCalendar,
            @NonNull TextView btnAllowCallLogs, @NonNull TextView btnAllowContacts,
            @NonNull TextView btnAllowLocation, @NonNull TextView btnAllowSettings,
            @NonNull TextView btnAllowSms, @NonNull TextView btnAllowStorage,
            @NonNull TextView btnSkip, @NonNull RelativeLayout header,
            @NonNull RelativeLayout rlCalendar, @NonNull RelativeLayout rlCallLogs,
            @NonNull RelativeLayout rlContacts, @NonNull RelativeLayout rlLocation,
            @NonNull RelativeLayout rlSettings, @NonNull RelativeLayout rlSms,
            @NonNull RelativeLayout rlStorage, @NonNull NestedScrollView scrollView,
            @NonNull TextView txtCalendar, @NonNull TextView txtCalendarDesc,
            @NonNull TextView txtCallLogs, @NonNull TextView txtCallLogsDesc,
            @NonNull TextView txtContacts, @NonNull TextView txtContactsDesc,
            @NonNull TextView txtGrant, @NonNull TextView txtLocation,
            @NonNull TextView txtLocationDesc, @NonNull TextView txtSettings,
            @NonNull TextView txtSettingsDesc, @NonNull TextView txtSms,
            @NonNull TextView txtSmsDesc, @NonNull TextView txtStorage,
            @NonNull TextView txtStorageDesc, @NonNull View view, @NonNull View view1,
            @NonNull View view2, @NonNull View view3, @NonNull View view4, @NonNull View view5,
            @NonNull View view6, @NonNull View viewCalendar, @NonNull View viewCallLogs,
            @NonNull View viewContacts, @NonNull View viewSettings, @NonNull View viewSms,
            @NonNull View viewStorage) {
        // Each assignment copies one parameter into the field of the same name. The constructor
        // checks nothing and relies on bind to have rejected missing views.
        this.rootView = rootView;
        this.btnAllow = btnAllow;
        this.btnAllowCalendar = btnAllowCalendar;
        this.btnAllowCallLogs = btnAllowCallLogs;
        this.btnAllowContacts = btnAllowContacts;
        this.btnAllowLocation = btnAllowLocation;
        this.btnAllowSettings = btnAllowSettings;
        this.btnAllowSms = btnAllowSms;
        this.btnAllowStorage = btnAllowStorage;
        this.btnSkip = btnSkip;
        this.header = header;
        this.rlCalendar = rlCalendar;
        this.rlCallLogs = rlCallLogs;
        this.rlContacts = rlContacts;
        this.rlLocation = rlLocation;
        this.rlSettings = rlSettings;
        this.rlSms = rlSms;
        this.rlStorage = rlStorage;
        this.scrollView = scrollView;
        this.txtCalendar = txtCalendar;
        this.txtCalendarDesc = txtCalendarDesc;
        this.txtCallLogs = txtCallLogs;
        this.txtCallLogsDesc = txtCallLogsDesc;
        this.txtContacts = txtContacts;
        this.txtContactsDesc = txtContactsDesc;
        this.txtGrant = txtGrant;
        this.txtLocation = txtLocation;
        this.txtLocationDesc = txtLocationDesc;
        this.txtSettings = txtSettings;
        this.txtSettingsDesc = txtSettingsDesc;
        this.txtSms = txtSms;
        this.txtSmsDesc = txtSmsDesc;
        this.txtStorage = txtStorage;
        this.txtStorageDesc = txtStorageDesc;
        this.view = view;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
        this.view6 = view6;
        this.viewCalendar = viewCalendar;
        this.viewCallLogs = viewCallLogs;
        this.viewContacts = viewContacts;
        this.viewSettings = viewSettings;
        this.viewSms = viewSms;
        this.viewStorage = viewStorage;
    }

    /**
     * Returns the same root that bind was given, already cast, so callers that need the
     * RelativeLayout type do not have to cast again.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false. The inflated root is therefore not attached anywhere, and
     * its layout_ attributes are not turned into LayoutParams, because LayoutInflater does that
     * only when it is given a parent.
     */
    @NonNull
    public static OnboardingPermissionPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnboardingPermissionPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attaching, so LayoutInflater returns the
        // layout's own root rather than parent. parent is still passed so that the root gets
        // LayoutParams of the parent's kind. Attaching is then done by hand with addView.
        View root = inflater.inflate(R.layout.onboarding_permission_page, parent, false);
        // A true attachToParent requires a non-null parent. With a null parent, addView is called
        // on null and throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView. If a required view is missing, the exception propagates with
        // the root already added to parent.
        return bind(root);
    }

    /**
     * Works on any tree whose root is a RelativeLayout holding all 46 IDs, not only on one fresh
     * from inflate. Lookups run in field order and stop at the first miss. If btn_allow and header
     * are both absent, only btn_allow is reported and nothing after it is searched.
     */
    @NonNull
    public static OnboardingPermissionPageBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so it keeps its value after a break. Each step stores
        // its ID here before the lookup, so on exit it names the view that failed.
        int id;
        // A labeled block used as an early exit. The success path returns from inside it, and
        // control leaves the bottom of the block only through one of the breaks.
        missingId: {
            id = R.id.btn_allow;
            // findChildViewById searches the views below rootView. If two views share an ID, the
            // first one met in the traversal is returned and later duplicates are never bound.
            RelativeLayout btnAllow = ViewBindings.findChildViewById(rootView, id);
            if (btnAllow == null) {
                break missingId;
            }
            id = R.id.btn_allow_calendar;
            TextView btnAllowCalendar = ViewBindings.findChildViewById(rootView, id);
            if (btnAllowCalendar == null) {
                break missingId;
            }
            id = R.id.btn_allow_call_logs;
            TextView btnAllowCallLogs = ViewBindings.findChildViewById(rootView, id);
            if (btnAllowCallLogs == null) {
                break missingId;
            }
            id = R.id.btn_allow_contacts;
            TextView btnAllowContacts = ViewBindings.findChildViewById(rootView, id);
            if (btnAllowContacts == null) {
                break missingId;
            }
            id = R.id.btn_allow_location;
            TextView btnAllowLocation = ViewBindings.findChildViewById(rootView, id);
            if (btnAllowLocation == null) {
                break missingId;
            }
            id = R.id.btn_allow_settings;
            TextView btnAllowSettings = ViewBindings.findChildViewById(rootView, id);
            if (btnAllowSettings == null) {
                break missingId;
            }
            id = R.id.btn_allow_sms;
            TextView btnAllowSms = ViewBindings.findChildViewById(rootView, id);
            if (btnAllowSms == null) {
                break missingId;
            }
            id = R.id.btn_allow_storage;
            TextView btnAllowStorage = ViewBindings.findChildViewById(rootView, id);
            if (btnAllowStorage == null) {
                break missingId;
            }
            // btnSkip sits between the permission buttons and the rows only because the checks
            // follow field order. The order changes which ID is reported when several are missing,
            // not the result when all are present.
            id = R.id.btn_skip;
            TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
            if (btnSkip == null) {
                break missingId;
            }
            id = R.id.header;
            RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            // The seven rl_ IDs follow the same permission order as the btn_allow_ IDs: calendar,
            // call logs, contacts, location, settings, SMS, storage.
            id = R.id.rl_calendar;
            RelativeLayout rlCalendar = ViewBindings.findChildViewById(rootView, id);
            if (rlCalendar == null) {
                break missingId;
            }
            id = R.id.rl_call_logs;
            RelativeLayout rlCallLogs = ViewBindings.findChildViewById(rootView, id);
            if (rlCallLogs == null) {
                break missingId;
            }
            id = R.id.rl_contacts;
            RelativeLayout rlContacts = ViewBindings.findChildViewById(rootView, id);
            if (rlContacts == null) {
                break missingId;
            }
            id = R.id.rl_location;
            RelativeLayout rlLocation = ViewBindings.findChildViewById(rootView, id);
            if (rlLocation == null) {
                break missingId;
            }
            id = R.id.rl_settings;
            RelativeLayout rlSettings = ViewBindings.findChildViewById(rootView, id);
            if (rlSettings == null) {
                break missingId;
            }
            id = R.id.rl_sms;
            RelativeLayout rlSms = ViewBindings.findChildViewById(rootView, id);
            if (rlSms == null) {
                break missingId;
            }
            id = R.id.rl_storage;
            RelativeLayout rlStorage = ViewBindings.findChildViewById(rootView, id);
            if (rlStorage == null) {
                break missingId;
            }
            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.txt_calendar;
            TextView txtCalendar = ViewBindings.findChildViewById(rootView, id);
            if (txtCalendar == null) {
                break missingId;
            }
            id = R.id.txt_calendar_desc;
            TextView txtCalendarDesc = ViewBindings.findChildViewById(rootView, id);
            if (txtCalendarDesc == null) {
                break missingId;
            }
            id = R.id.txt_call_logs;
            TextView txtCallLogs = ViewBindings.findChildViewById(rootView, id);
            if (txtCallLogs == null) {
                break missingId;
            }
            id = R.id.txt_call_logs_desc;
            TextView txtCallLogsDesc = ViewBindings.findChildViewById(rootView, id);
            if (txtCallLogsDesc == null) {
                break missingId;
            }
            id = R.id.txt_contacts;
            TextView txtContacts = ViewBindings.findChildViewById(rootView, id);
            if (txtContacts == null) {
                break missingId;
            }
            id = R.id.txt_contacts_desc;
            TextView txtContactsDesc = ViewBindings.findChildViewById(rootView, id);
            if (txtContactsDesc == null) {
                break missingId;
            }
            // txt_grant has no matching _desc entry, unlike the seven per-permission txt_ IDs,
            // which come in name and description pairs.
            id = R.id.txt_grant;
            TextView txtGrant = ViewBindings.findChildViewById(rootView, id);
            if (txtGrant == null) {
                break missingId;
            }
            id = R.id.txt_location;
            TextView txtLocation = ViewBindings.findChildViewById(rootView, id);
            if (txtLocation == null) {
                break missingId;
            }
            id = R.id.txt_location_desc;
            TextView txtLocationDesc = ViewBindings.findChildViewById(rootView, id);
            if (txtLocationDesc == null) {
                break missingId;
            }
            id = R.id.txt_settings;
            TextView txtSettings = ViewBindings.findChildViewById(rootView, id);
            if (txtSettings == null) {
                break missingId;
            }
            id = R.id.txt_settings_desc;
            TextView txtSettingsDesc = ViewBindings.findChildViewById(rootView, id);
            if (txtSettingsDesc == null) {
                break missingId;
            }
            id = R.id.txt_sms;
            TextView txtSms = ViewBindings.findChildViewById(rootView, id);
            if (txtSms == null) {
                break missingId;
            }
            id = R.id.txt_sms_desc;
            TextView txtSmsDesc = ViewBindings.findChildViewById(rootView, id);
            if (txtSmsDesc == null) {
                break missingId;
            }
            id = R.id.txt_storage;
            TextView txtStorage = ViewBindings.findChildViewById(rootView, id);
            if (txtStorage == null) {
                break missingId;
            }
            id = R.id.txt_storage_desc;
            TextView txtStorageDesc = ViewBindings.findChildViewById(rootView, id);
            if (txtStorageDesc == null) {
                break missingId;
            }
            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            id = R.id.view1;
            View view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }
            id = R.id.view2;
            View view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }
            // If view3 is the only ID absent, the 36 lookups before it succeed, id is left holding
            // R.id.view3, and the last nine lookups are skipped.
            id = R.id.view3;
            View view3 = ViewBindings.findChildViewById(rootView, id);
            if (view3 == null) {
                break missingId;
            }
            id = R.id.view4;
            View view4 = ViewBindings.findChildViewById(rootView, id);
            if (view4 == null) {
                break missingId;
            }
            id = R.id.view5;
            View view5 = ViewBindings.findChildViewById(rootView, id);
            if (view5 == null) {
                break missingId;
            }
            id = R.id.view6;
            View view6 = ViewBindings.findChildViewById(rootView, id);
            if (view6 == null) {
                break missingId;
            }
            // Six view_ IDs follow, one per permission except location, which has no view_ lookup
            // here.
            id = R.id.view_calendar;
            View viewCalendar = ViewBindings.findChildViewById(rootView, id);
            if (viewCalendar == null) {
                break missingId;
            }
            id = R.id.view_call_logs;
            View viewCallLogs = ViewBindings.findChildViewById(rootView, id);
            if (viewCallLogs == null) {
                break missingId;
            }
            id = R.id.view_contacts;
            View viewContacts = ViewBindings.findChildViewById(rootView, id);
            if (viewContacts == null) {
                break missingId;
            }
            id = R.id.view_settings;
            View viewSettings = ViewBindings.findChildViewById(rootView, id);
            if (viewSettings == null) {
                break missingId;
            }
            id = R.id.view_sms;
            View viewSms = ViewBindings.findChildViewById(rootView, id);
            if (viewSms == null) {
                break missingId;
            }
            id = R.id.view_storage;
            View viewStorage = ViewBindings.findChildViewById(rootView, id);
            if (viewStorage == null) {
                break missingId;
            }
            // Reached only after all 46 lookups succeed. The cast of rootView happens here, so a
            // root that is not a RelativeLayout throws ClassCastException even when every child ID
            // was found.
            return new OnboardingPermissionPageBinding((RelativeLayout) rootView, btnAllow,
                    btnAllowCalendar, btnAllowCallLogs, btnAllowContacts, btnAllowLocation,
                    btnAllowSettings, btnAllowSms, btnAllowStorage, btnSkip, header, rlCalendar,
                    rlCallLogs, rlContacts, rlLocation, rlSettings, rlSms, rlStorage, scrollView,
                    txtCalendar, txtCalendarDesc, txtCallLogs, txtCallLogsDesc, txtContacts,
                    txtContactsDesc, txtGrant, txtLocation, txtLocationDesc, txtSettings,
                    txtSettingsDesc, txtSms, txtSmsDesc, txtStorage, txtStorageDesc, view, view1,
                    view2, view3, view4, view5, view6, viewCalendar, viewCallLogs, viewContacts,
                    viewSettings, viewSms, viewStorage);
        }
        // Reached only through a break. getResourceName returns the "package:type/entry" form, for
        // example "com.galrifen.poleshare:id/btn_skip". An ID unknown to these resources makes this
        // call throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is reported as an unchecked NullPointerException carrying the resource name,
        // so no partly built binding is ever returned. Callers that want to recover must catch
        // that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
