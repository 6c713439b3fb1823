package com.hq.hepatitis.viewmodel;

/** A bean that turns itself into the view model T. */
public interface Mapper<T> {
    T transform();
}
