/*
 * Looks up a shared file on the server by download code, typed or read from a QR scan, and passes
 * the decrypted reply to ShowReceivedFileActivity. A scan result arrives in onActivityResult and
 * goes to fetchFileData with isQR true. fetchFileData builds a ShareRequest, serializes it with
 * Gson, encrypts and hex-encodes it, and sends it through one of two ApiService calls. The
 * asynchronous callback decrypts the reply's data field and opens the next screen, or shows a
 * toast on failure.
 */
package com.galrifen.poleshare.ui.activities

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import shared.main.app.ui.base.BaseActivity
import shared.main.app.device.DeviceInfo
import shared.main.app.model.ShareRequest
import shared.main.app.api.ApiClient
import shared.main.app.api.ApiService
import com.google.gson.Gson
import com.google.zxing.integration.android.IntentIntegrator
import com.galrifen.poleshare.R
import lib.api.request.RequestBody
import lib.api.response.ResponseData
import lib.crypto.Crypt
import lib.util.DeviceUtils
import butterknife.ButterKnife
import okhttp3.ResponseBody
import retrofit2.Callback
import retrofit2.Call
import retrofit2.Response

class ReceiverActivity : BaseActivity() {

    @JvmField
    var downCodeField: EditText? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_receiver)
        ButterKnife.bind(this)

        (findViewById<View>(R.id.adsbanner) as LinearLayout).addView(createBanner())

        setupToolbar(getString(R.string.receive))
        downCodeField = findViewById(R.id.et_down_code)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // IntentIntegrator returns null for results that are not its scans, and those go to super;
        // a non-null result with null contents means the scan was cancelled.
        val scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (scanResult != null) {
            if (scanResult.contents == null) {
                Toast.makeText(this, getString(R.string.scanning_cancelled), Toast.LENGTH_LONG).show()
            } else {
                fetchFileData(scanResult.contents, true)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    fun fetchFileData(downCode:String, isQR:Boolean){
        // When offline, nothing is sent; the dialog's button dismisses it and closes the activity.
        if (!DeviceUtils.isOnline(this)) {
            showDialog(DialogInterface.OnClickListener { dialog, id ->
                dialog.dismiss()
                this.finish()
            })
        }
        else{
            var downCodeID = ""
            var directoryPath = ""
            if (isQR){
                // Every segment but the last forms the path; the last one is the code.
                var sf = downCode.split("/")
                // For example "a/b/XYZ" gives directoryPath "a/b/" and downCodeID "XYZ", while a
                // value with no slash gives an empty path and the whole value as the code.
                for((cpt,i) in sf.withIndex()){
                    if (cpt < sf.size - 1)
                        directoryPath = directoryPath + i + "/"
                    else
                        downCodeID = i
                }
            }
            else{
                downCodeID = downCode
            }

                showProgress()
                // Only the SDK level, device id, code, app version and SIM country ISO vary per
                // call; the other arguments are fixed strings passed as given.
                val request = ShareRequest("" + Build.VERSION.SDK_INT, DeviceInfo.getDeviceId(this)
                        , downCodeID
                        , "12345678", "1", "111222", "1", DeviceInfo.getAppVersion(this), "1", "Banner Ads", (getSystemService(
                        Context.TELEPHONY_SERVICE) as TelephonyManager).simCountryIso)

                val gson = Gson()
                val stringJson = gson.toJson(request)
                val crypt = Crypt()
                // The request JSON is encrypted and hex-encoded into RequestBody.data; the reply
                // is expected in the matching form, with its data field decrypted by Crypt and
                // read as UTF-8.
                val encryptedData = crypt.encrypt(stringJson)
                val encryptedHex = Crypt.bytesToHex(encryptedData)
                val finalRequest = RequestBody()
                finalRequest.data = encryptedHex

                val apiService = ApiClient.getClient().create(ApiService::class.java)
                var request_file:Call<ResponseBody>? = null
                // Scanned codes use getFileByPath with the parsed directory, and typed codes use
                // getFileByCode.
                if (isQR){
                    try {
                        request_file = apiService.getFileByPath(directoryPath, finalRequest)
                    }
                    catch (e:Exception){
                        e.printStackTrace()
                    }
                }
                else{
                request_file = apiService.getFileByCode(finalRequest)}

            // enqueue sends the request asynchronously, and both callbacks hide the progress
            // indicator shown before sending.
            request_file!!.enqueue(object : Callback<ResponseBody> {
                    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
                        hideProgress()
                        Log.e("retrofit", t!!.message)
                        Toast.makeText(this@ReceiverActivity, getString(R.string.try_again), Toast.LENGTH_SHORT).show()
                    }
                    override fun onResponse(call: Call<ResponseBody>?, response: Response<ResponseBody>?) {
                        hideProgress()
                        Log.e("retrofit", response!!.raw().message())
                        try {
                            // A body means success and an error body shows enter_correct_key; any
                            // exception while parsing or decrypting shows qr_not_valid or
                            // response_not_valid, depending on where the code came from.
                            if (response.body() != null) {
                                val gson = Gson()
                                val res = gson.fromJson<ResponseData>(response.body()!!.string(), ResponseData::class.java)


                                val decryptResponse = Crypt().decrypt(res.data)
                                val decryptedResponse = String(decryptResponse, kotlin.text.Charsets.UTF_8)
                                Log.e("responseDecrypted", decryptedResponse)

                                val intent = Intent(this@ReceiverActivity, ShowReceivedFileActivity::class.java)
                                intent.putExtra("received_file_data", decryptedResponse)
                                startActivity(intent)
                            } else if (response.errorBody() != null) {
                                Log.e("retrofit", response.raw().message())
                                Toast.makeText(this@ReceiverActivity, getString(R.string.enter_correct_key), Toast.LENGTH_SHORT).show()
                            }
                        } catch (e:Exception){
                            if (isQR)
                                Toast.makeText(this@ReceiverActivity, getString(R.string.qr_not_valid), Toast.LENGTH_SHORT).show()
                            else Toast.makeText(this@ReceiverActivity, getString(R.string.response_not_valid), Toast.LENGTH_SHORT).show()
                        }

                    }
                })
            }
    }
}
