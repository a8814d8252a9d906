// Stand-in for Sirius.
package org.eclipse.sirius.business.api.session;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.ECrossReferenceAdapter;

/**
 * Keeps only two of Sirius's Session methods.
 */
public interface Session {
    ECrossReferenceAdapter getSemanticCrossReferencer();

    Resource getSessionResource();
}
