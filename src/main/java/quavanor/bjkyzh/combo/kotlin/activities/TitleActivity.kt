/*
 * Gives several screens one shared layout. They differ only in the title each subclass passes to
 * TitleActivity.
 */
package quavanor.bjkyzh.combo.kotlin.activities

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import quavanor.bjkyzh.combo.R

/**
 * A screen the app only starts: it shows its title and nothing more.
 */
open class TitleActivity(private val titleRes: Int) : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_title)
        // titleRes is a string resource id, so setText looks up its text. activity_title must
        // contain a TextView with id title.
        findViewById<TextView>(R.id.title).setText(titleRes)
    }
}

/**
 * Each subclass has a no-argument constructor, which the system needs to create an activity.
 * TitleActivity itself has none.
 */
class SearchActivity : TitleActivity(R.string.title_search)

class GameActivity : TitleActivity(R.string.title_game)

class ServerActivity : TitleActivity(R.string.title_server)

class ServiceActivity : TitleActivity(R.string.title_service)

class SignActivity : TitleActivity(R.string.title_sign)

class TaskCenterActivity : TitleActivity(R.string.title_task_center)

class SafetyActivity : TitleActivity(R.string.title_safety)

class SelectActivity : TitleActivity(R.string.title_select)

class UserDataActivity : TitleActivity(R.string.title_user_data)

class WalletActivity : TitleActivity(R.string.title_wallet)
