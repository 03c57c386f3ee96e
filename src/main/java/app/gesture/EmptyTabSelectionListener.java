package app.gesture;

import Ta.c_2;
import Ta.d_2;

import Wa.f_2;

import l.O_2;

/**
 * No-op listener, so callers can pass it where a listener is required, or extend it and override
 * only the callbacks they need.
 */
public class EmptyTabSelectionListener implements f_2 {
    @Override
    public void b(@O_2 Ta.f_2 tab) {
    }

    @Override
    public void c(c_2 tabItem, int position, int id) {
    }

    @Override
    public void d(@O_2 Ta.f_2 tab) {
    }

    @Override
    public void e(c_2 tabItem, boolean isCurrent) {
    }

    @Override
    public void f(c_2 tabItem, int position, int id) {
    }

    @Override
    public void g(d_2 sideItem, boolean isCurrent) {
    }

    @Override
    public void i(d_2 sideItem, boolean scrolled, float offset, int position, int total, int scrollY) {
    }

    @Override
    public void l(@O_2 Ta.f_2 tab, @O_2 Ua.b_2 oldState, @O_2 Ua.b_2 newState) {
    }

    @Override
    public void m(c_2 tabItem, boolean scrolled, float offset, int position, int total, int scrollY) {
    }

    @Override
    public void p(d_2 sideItem, int position, int id) {
    }

    @Override
    public void r(d_2 sideItem, int position, int id) {
    }
}
