/*
 * Reads the name and password fields when the button is pressed and passes them to UserImpl.login
 * with a ListCallback. The callback either finishes the activity through onFinish or shows the
 * error string twice, in the error TextView and in a short toast.
 */
package quavanor.bjkyzh.combo.kotlin.activities

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import quavanor.bjkyzh.combo.R
import quavanor.bjkyzh.combo.kotlin.callbacks.ListCallback
import quavanor.bjkyzh.combo.kotlin.impls.UserImpl

/**
 * Logs in with name and password; finishes once the session is saved, else shows the error.
 */
class LoginActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        val name = findViewById<EditText>(R.id.login_name)
        val password = findViewById<EditText>(R.id.login_password)
        val errorText = findViewById<TextView>(R.id.login_error)
        findViewById<Button>(R.id.login_button).setOnClickListener {
            // The fields are read at click time, not at onCreate, so edits made before the press
            // are used. Each press starts another login call.
            UserImpl.login(name.text.toString(), password.text.toString(), object : ListCallback<String> {
                override fun onFinish() {
                    finish()
                }

                override fun error(error: String) {
                    errorText.text = error
                    // this@LoginActivity names the activity as the toast's context; a plain this
                    // here would be the callback object.
                    Toast.makeText(this@LoginActivity, error, Toast.LENGTH_SHORT).show()
                }
            })
        }
    }
}
