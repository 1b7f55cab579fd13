// Stand-in for the outside library's ViewCallback interface, which MakeTallActivity implements.
package larpon.android.view;

public interface ViewCallback
{
	void onCallback();
}
