package com.caldaro.nightmaredefender.util;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * Klasse um Entities auf dem Update-Thread sicher zu attachen und zu
 * detachen.
 */
public class SafeAttachDetach {

	/**
	 * Methode um ein Entity safe zu attachen
	 * 
	 * @param pActivity
	 * @param pParent
	 * @param pEntityToAttach
	 */
	public static void attach(final BaseGameActivity pActivity,
			final IEntity pParent, final IEntity pEntityToAttach) {
		if (pActivity == null || pParent == null || pEntityToAttach == null) {
			return;
		}
		try {
			// Scene graph changes happen on the update thread; the work runs later, so the caller
			// cannot see whether it succeeded.
			pActivity.runOnUpdateThread(new Runnable() {

				@Override
				public void run() {
					try {
						// hasParent is checked again on the update thread because the entity may
						// have been attached after it was queued.
						if (pEntityToAttach != null && pParent != null
								&& !pEntityToAttach.hasParent()) {

							pParent.attachChild(pEntityToAttach);
						}
					} catch (Exception t) {
					}
				}
			});
		} catch (Exception e) {
		}
	}

	/**
	 * Methode um ein Entity safe zu detachen
	 * 
	 * @param pActivity
	 * @param pEntityToDetach
	 */
	public static void detach(final BaseGameActivity pActivity,
			final IEntity pEntityToDetach) {
		// A null entity is not rejected here but skipped on the update thread.
		if (pActivity == null) {
			return;
		}
		try {

			pActivity.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					try {
						if (pEntityToDetach != null) {
							pEntityToDetach.detachSelf();
						}
					} catch (Exception t) {
					}
				}
			});
		} catch (Exception e) {

		}

	}

	public static void massAttach(final BaseGameActivity pActivity,
			final IEntity pParent, final List<IEntity> pEntityToAttach) {
		if (pActivity == null) {
			return;
		}
		try {
			pActivity.runOnUpdateThread(new Runnable() {

				@Override
				public void run() {
					try {
						// The copy is made on the update thread, so changes to the list after the
						// call but before the run still take effect.
						List<IEntity> copyOfList = new ArrayList<>(
								pEntityToAttach);
						// über eine Kopie iterieren um ConcurrentModification zu verhindern
						for (IEntity iEntity : copyOfList) {
							// Entities that already have a parent are skipped, even if that parent
							// is another entity.
							if (iEntity != null && pParent != null
									&& !iEntity.hasParent()) {
								pParent.attachChild(iEntity);
							}
						}
					} catch (Exception t) {
					}
				}
			});
		} catch (Exception e) {
		}
	}

	public static void massDetach(final BaseGameActivity pActivity,
			final List<IEntity> pEntityToDetach) {
		if (pActivity == null) {
			return;
		}
		try {
			pActivity.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					try {
						List<IEntity> copyOfList = new ArrayList<>(
								pEntityToDetach);
						// über eine Kopie iterieren um ConcurrentModification zu verhindern
						for (IEntity entityToDetach : copyOfList) {
							if (entityToDetach != null) {
								entityToDetach.detachSelf();
							}
						}
					} catch (Exception t) {
					}
				}

			});
		} catch (Exception t) {
		}
	}

}
