package com.pelrorex.crichunt;

import org.junit.After;
import org.junit.Before;

import site.StandInSite;

/** Each test runs against its own stand-in site, with the app pointed at it. */
abstract class WithSite {

    StandInSite site;

    @Before
    public void startSite() throws Exception {
        site = Site.start();
    }

    @After
    public void stopSite() {
        site.stop();
    }
}
