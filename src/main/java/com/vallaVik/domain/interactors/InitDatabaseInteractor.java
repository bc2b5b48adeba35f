/*
 * Declares the database-initialization interactor and a callback signalled once initialization
 * completes.
 */
package com.vallaVik.domain.interactors;

import com.vallaVik.domain.interactors.base.Interactor;

public interface InitDatabaseInteractor extends Interactor {
    interface Callback {
        void didInitDatabase();
    }
}
