/*
 * Drives the menu's billing panel through a Device. It opens the panel with the menu key, lists
 * and consumes a recorded purchase, and starts a purchase of a listed product. It then checks the
 * orientation buttons and closes the panel. The refill helper clicks a button, steps a frame and
 * asserts the list holds a new adapter. All steps share the device, activity and list fields set
 * at the test's start, so they must run in this order.
 */
package com.garlalor.BricksBlitz;

import static android.content.pm.ActivityInfo.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.buongiorno.wrapper.billing.BillingActivity_;
import com.buongiorno.wrapper.billing.SkuDetail;
import com.buongiorno.wrapper.billing.dvwaa_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Device;

@RunWith(RobolectricTestRunner.class)
public class BillingPanelTest {
	/**
	 * Set by the test method before refill or tapItem run; both read list.
	 */
	private Device d;
	private AppActivity a;
	private ListView list;

	/** Clicks a panel button whose background lookup refills the list; the next frame shows it. */
	private ListAdapter refill(int id) {
		// Kept so the assertion can tell that the click produced a new adapter, not the same one
		// changed.
		ListAdapter old = list.getAdapter();
		a.findViewById(id).performClick();
		// Without this frame the adapter would still be the old one and assertNotSame would fail.
		d.frame();
		assertNotSame(old, list.getAdapter());
		return list.getAdapter();
	}

	private void tapItem(int position) {
		// Builds row position's view so the click carries a real row view; the position is also
		// passed as the row id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	@Test
	public void menuPanelListsBuysUnpaidConsumesAndTurns() {
		d = new Device();
		a = d.activity;
		// The panel is not in the view tree until the menu key opens it.
		assertNull(a.findViewById(R.id.list));
		d.menu();
		list = (ListView) a.findViewById(R.id.list);
		assertTrue(list.isShown());

		// Consume with nothing selected leaves a purchase owned; with it selected, uses it up.
		dvwaa_2.recordPurchase("gas");
		a.findViewById(R.id.consume).performClick();
		assertEquals(1, refill(R.id.purchases).getCount());
		// Row 0 is the one purchase counted above, so the next consume empties the list.
		tapItem(0);
		assertEquals(0, refill(R.id.consume).getCount());

		ListAdapter products = refill(R.id.sku_details);
		// At least two products are needed, because row 1 is tapped next.
		assertTrue(products.getCount() > 1);
		tapItem(1);
		a.findViewById(R.id.buy).performClick();
		// Buy starts BillingActivity_ for a result and hands over row 1's product id through
		// dvwaa_2.m_szProductId.
		Intent buy = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(BillingActivity_.class.getName(), buy.getComponent().getClassName());
		assertEquals(((SkuDetail) products.getItem(1)).productId, dvwaa_2.m_szProductId);
		// The billing activity ends cancelled, and the empty purchases list afterwards shows a
		// cancelled buy records nothing.
		Activity billing = Robolectric.buildActivity(BillingActivity_.class, buy).setup().get();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(billing).getResultCode());
		assertEquals(0, refill(R.id.purchases).getCount());

		// Each pair is a button id and the orientation its click must request on the activity.
		int[][] views = { { R.id.orientation_locked, SCREEN_ORIENTATION_LOCKED },
				{ R.id.orientation_reverse_landscape, SCREEN_ORIENTATION_REVERSE_LANDSCAPE }, { R.id.orientation_sensor_landscape, SCREEN_ORIENTATION_SENSOR_LANDSCAPE },
				{ R.id.orientation_portrait, SCREEN_ORIENTATION_PORTRAIT },
				{ R.id.orientation_reverse_portrait, SCREEN_ORIENTATION_REVERSE_PORTRAIT },
				{ R.id.orientation_sensor_portrait, SCREEN_ORIENTATION_SENSOR_PORTRAIT },
				{ R.id.orientation_full_sensor, SCREEN_ORIENTATION_FULL_SENSOR } };
		for (int[] v : views) {
			a.findViewById(v[0]).performClick();
			assertEquals(v[1], a.getRequestedOrientation());
		}

		// A second menu key hides the panel again.
		d.menu();
		assertFalse(list.isShown());
	}
}
