/*
 * Signs the user in with Google or Facebook, or lets them skip, then registers the account with
 * the app's backend. Google sign-in returns through onActivityResult under
 * googleSignInRequestCode, and any other result is forwarded to the Facebook CallbackManager,
 * which reports to FacebookLoginCallback. A successful Google sign-in calls performLogin, which
 * encrypts a LoginRequest, posts it with Retrofit and decrypts the reply. On status "0" it stores
 * the user details and opens ProfileActivity. The "from_file_preview" and "isFromDashboard" extras
 * decide whether leaving this screen just finishes it or opens DashboardActivity.
 */
package com.galrifen.poleshare.ui.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import core.tracking.events.FirebaseAnalyticsLogger
import core.main.app.ui.base.BaseActivity
import core.main.app.ui.base.FacebookLoginCallback
import core.main.app.ui.base.GraphProfileCallback
import core.main.app.ui.base.SignOutCallback
import core.main.app.model.LoginRequest
import core.main.app.model.LoginResponse
import core.main.app.prefs.AppPreference
import core.main.app.network.ApiClient
import core.main.app.network.ApiService

import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.GraphRequest
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.SignInButton
import com.google.android.gms.common.api.GoogleApiClient
import com.google.gson.Gson
import com.galrifen.poleshare.R

import engine.model.request.RequestBody
import engine.model.response.DataResponseBody
import engine.security.MCrypt

import kotlinx.android.synthetic.main.activity_login.*

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginActivity : BaseActivity(), GoogleApiClient.OnConnectionFailedListener, View.OnClickListener {

    /**
     * Created in onCreate. onActivityResult forwards every non-Google result to it, so it must
     * exist before any Facebook login returns.
     */
    var callbackManager: CallbackManager? = null

    /**
     * Asks the Graph API for the name, email, id and large picture tied to the given token;
     * executeAsync returns at once, and GraphProfileCallback receives the reply later.
     */
    fun handle(loginResult: AccessToken?) {
        val request = GraphRequest.newMeRequest(loginResult, GraphProfileCallback(this))
        val parameters = Bundle()
        parameters.putString("fields", "name,email,id,picture.type(large)")
        request.setParameters(parameters)
        request.executeAsync()
    }


    var googleApiClient: GoogleApiClient? = null

    /**
     * Marks results from the Google sign-in intent started in onClick, so onActivityResult can
     * tell them apart from Facebook results.
     */
    val googleSignInRequestCode: Int = 7

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        val adsContainer: LinearLayout = findViewById(R.id.adsbanner)

        val bannerView = getBannerAds();
        adsContainer.addView(bannerView)

        // Configure Google Sign In
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build()

        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle
        // and routes connection failures to onConnectionFailed.
        googleApiClient = GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build()
        val signInButton = findViewById<View>(R.id.btn_sign_in) as SignInButton
        // The button gets the same scopes as the sign-in options, email included.
        signInButton.setScopes(gso.scopeArray)

        callbackManager = CallbackManager.Factory.create();
        // The Facebook button is triggered from btn_facebook through performClick, and its results
        // arrive via callbackManager.
        login_button.setReadPermissions(listOf("email", "public_profile"))
        login_button.registerCallback(callbackManager, FacebookLoginCallback(this))


        // Onclick listeners
        btn_google.setOnClickListener(this)
        btn_facebook.setOnClickListener(this)
        btn_skip.setOnClickListener(this)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Check if google login request
        if (requestCode == googleSignInRequestCode) {
            val result = Auth.GoogleSignInApi.getSignInResultFromIntent(data)
            if (result!!.isSuccess) {
                Toast.makeText(this, getString(R.string.logged_in_successfully), Toast.LENGTH_LONG).show()
                //Google sign in success, perform login
                val loginId = result.signInAccount!!.id
                val name = result.signInAccount!!.displayName
                val profileUrl = result.signInAccount!!.photoUrl?.toString()
                performLogin(loginId, name, profileUrl)
                // Signs out of the Google client right after the details are read. performLogin
                // has already been started with the copied values and does not use that session.
                Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(SignOutCallback)
            } else {
                Toast.makeText(this, getString(R.string.login_failed), Toast.LENGTH_SHORT).show()
            }
            // Logged after both success and failure.
            FirebaseAnalyticsLogger.logEvent(this, "FIREBASE_Sign_In_Google")
        } else {
            callbackManager!!.onActivityResult(requestCode, resultCode, data);
        }

    }


    /**
     * When opened from the dashboard, back acts like Skip; otherwise the default back handling
     * applies.
     */
    override fun onBackPressed() {
        if (intent.extras != null && intent.extras!!.getBoolean("isFromDashboard")) {
            skipToNextScreen()
        } else {
            super.onBackPressed()
        }

    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btn_google -> {
                startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(googleApiClient), googleSignInRequestCode)
            }
            R.id.btn_facebook -> {
                login_button.performClick()
            }
            R.id.btn_skip -> {
                skipToNextScreen()
            }
        }


    }


    /**
     * Called by the auto-managed Google client when it cannot connect; only a toast is shown.
     */
    override fun onConnectionFailed(p0: ConnectionResult) {
        Toast.makeText(this, getString(R.string.login_failed), Toast.LENGTH_LONG).show()
    }


    /**
     * With "from_file_preview" true, this screen just finishes and returns to its caller;
     * otherwise DashboardActivity is opened first. The skip event is logged on both paths,
     * including when this is reached from onBackPressed.
     */
    fun skipToNextScreen() {
        if (intent.extras != null && intent.extras!!.getBoolean("from_file_preview")) {
            finish()
        } else {
            startActivity(Intent(this@LoginActivity, DashboardActivity::class.java))
            finish()
        }

        FirebaseAnalyticsLogger.logEvent(this, "FIREBASE_Sign_In_Skip")
    }

    // region Login Service API Call
    fun performLogin(loginId: String?, name: String?, profileUrl: String?) {
        showProgress()
        // The request is built in steps: LoginRequest to JSON with Gson, encrypted by MCrypt,
        // turned from bytes into a string, then placed in RequestBody.data for ApiService.login.
        val loginRequest = LoginRequest(this, loginId, name)
        val params = Gson().toJson(loginRequest)
        val data = MCrypt().encrypt(params)
        val strData = MCrypt.bytesToString(data)
        val  request = RequestBody();
        request.data = strData;
        val service = ApiClient.getClient().create(ApiService::class.java)
        val call = service.login(request)
        // enqueue returns at once. The progress shown above is hidden once a body or error body
        // arrives, or in onFailure.
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>?, response: Response<ResponseBody>?) {
                Log.e("retrofit", response!!.raw().message())
                if (response.body() != null) {
                    // The reply's data field holds the encrypted payload, which is decrypted and
                    // read as UTF-8 JSON into LoginResponse.
                    val jsonObj: DataResponseBody? = Gson().fromJson((response.body()!!).string(), DataResponseBody::class.java)

                    val data = MCrypt().decrypt(jsonObj!!.data)
                    val strJson = String(data, Charsets.UTF_8)
                    Log.e("loginResponse", strJson)
                    val loginResponse = Gson().fromJson(strJson, LoginResponse::class.java)
                    hideProgress()
                    // Only status "0" counts as success; any other status leaves the user on this
                    // screen with no message.
                    if (loginResponse.status!! == "0") {
                        AppPreference.getInstance(this@LoginActivity).photoUrl=profileUrl
                        // commit writes user_id synchronously, so it is saved before
                        // ProfileActivity starts.
                        AppPreference.getInstance(this@LoginActivity).preferences.edit().putString("user_id",loginResponse.userId).commit()
                        AppPreference.getInstance(this@LoginActivity).userName=name
                        val intent = Intent(this@LoginActivity, ProfileActivity::class.java)
                        // The from_file_preview flag is passed on to ProfileActivity. In that case
                        // this screen also finishes, so back does not return to login.
                        if (getIntent().getExtras() != null) {
                            intent.putExtra("from_file_preview", getIntent().getExtras()!!.getBoolean("from_file_preview"))
                        }
                        startActivity(intent)
                        if (getIntent().getExtras() != null && getIntent().getExtras()!!.getBoolean("from_file_preview")) {
                            finish()
                        }
                    }
                } else if (response.errorBody() != null) {
                    // An HTTP error response carries an error body, and its reason phrase is
                    // logged and shown as a toast.
                    hideProgress()
                    Log.e("retrofit", response.raw().message())
                    Toast.makeText(this@LoginActivity, response.raw().message(), Toast.LENGTH_SHORT).show()
                }
            }

            // Network or conversion failures end here; the throwable's message is logged and
            // shown.
            override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
                hideProgress()
                Log.e("retrofit", t!!.message)
                Toast.makeText(this@LoginActivity, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    // endregion

}
