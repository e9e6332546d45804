// Stand-in for the AndroidX activity a ShotBoard popup menu is built on.
package activity;

import androidx.appcompat.app.AppCompatActivity;

public class HostActivity extends AppCompatActivity {
}
