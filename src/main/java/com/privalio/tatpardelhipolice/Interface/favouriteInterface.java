package com.privalio.tatpardelhipolice.Interface;

/**
 * Told when a tile's heart is toggled.
 */
public interface favouriteInterface {
    void changeFavouriteStatus(String serviceName, boolean favouriteStatus);
}
