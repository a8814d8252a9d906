/*
 * Listens for lock and release notifications and refreshes the open tree editors that display the
 * affected elements. Each notify method goes through updateConcernedTreeViewers, which maps
 * semantic elements to the DTreeElements that reference them through the session's semantic cross
 * referencer and groups the result by owning DTree. It then finds the tree editor for each DTree
 * through the session's UI session and schedules a DTreeElementUILockRefresher on the SWT display
 * thread. The session, cross referencer and status query are set at construction and shared by
 * every notification.
 */
package fr.brarivan.dsl.viewpoint.collab.ui.tree.internal.lock;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.cdo.util.CDOUtil;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.ECrossReferenceAdapter;
import org.eclipse.emf.spi.cdo.FSMUtil;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.ecore.extender.business.api.permission.IAuthorityListener;
import org.eclipse.sirius.tree.DTree;
import org.eclipse.sirius.tree.DTreeElement;
import org.eclipse.sirius.tree.business.internal.helper.TreeHelper;
import org.eclipse.sirius.ui.business.api.dialect.DialectEditor;
import org.eclipse.sirius.ui.business.api.session.IEditingSession;
import org.eclipse.sirius.ui.business.api.session.SessionUIManager;
import org.eclipse.sirius.ui.tools.internal.editor.AbstractDTreeEditor;
import org.eclipse.swt.widgets.Display;

public class DTreeElementUILockManagment implements IAuthorityListener {

    private Session session;

    private ECrossReferenceAdapter semanticCrossReferencer;

    private DTreeLockStatusQuery dTreeLockStatusQuery;

    /**
     * Constructor.
     *
     * @param session
     */
    public DTreeElementUILockManagment(Session session) {
        this.session = session;
        // Read once here and reused by every notification to look up inverse references of
        // semantic elements.
        semanticCrossReferencer = session.getSemanticCrossReferencer();
        dTreeLockStatusQuery = new DTreeLockStatusQuery();
    }

    /**
     * {@inheritDoc}
     *
     * @see org.eclipse.sirius.ecore.extender.business.api.permission.IAuthorityListener#notifyIsLocked(org.eclipse.emf.ecore.EObject)
     */
    @Override
    public void notifyIsLocked(EObject lockedElement) {
        // Single elements are wrapped in a singleton list so that every notification takes the
        // same path; lock and release are handled identically and the direction is not passed on.
        updateConcernedTreeViewers(Collections.singletonList(lockedElement));
    }

    /**
     * {@inheritDoc}
     *
     * @see org.eclipse.sirius.ecore.extender.business.api.permission.IAuthorityListener#notifyIsLocked(java.util.Collection)
     */
    @Override
    public void notifyIsLocked(Collection<EObject> lockedElements) {
        updateConcernedTreeViewers(lockedElements);
    }

    /**
     * {@inheritDoc}
     *
     * @see org.eclipse.sirius.ecore.extender.business.api.permission.IAuthorityListener#notifyIsReleased(org.eclipse.emf.ecore.EObject)
     */
    @Override
    public void notifyIsReleased(EObject unlockedElement) {
        updateConcernedTreeViewers(Collections.singletonList(unlockedElement));
    }

    /**
     * {@inheritDoc}
     *
     * @see org.eclipse.sirius.ecore.extender.business.api.permission.IAuthorityListener#notifyIsReleased(java.util.Collection)
     */
    @Override
    public void notifyIsReleased(Collection<EObject> unlockedElements) {
        updateConcernedTreeViewers(unlockedElements);
    }

    /**
     * Builds a deduplicated set of tree elements to repaint, then schedules UI work only when
     * there is an element, a UI session and an open tree editor. For example, one locked semantic
     * element referenced by two items of the same DTree gives a map with one key holding two
     * elements.
     */
    private void updateConcernedTreeViewers(Collection<EObject> elements) {
        Set<DTreeElement> dTreeElementsToChangeUILockStatus = new HashSet<>();

        for (EObject element : elements) {
            // Objects whose CDO state is transient are skipped entirely.
            if (!FSMUtil.isTransient(CDOUtil.getCDOObject(element))) {
                // A semantic element is expanded to the tree elements referencing it, a
                // DTreeElement is kept as is, and anything else is dropped.
                if (dTreeLockStatusQuery.isSemanticElements(element)) {
                    dTreeElementsToChangeUILockStatus.addAll(getDTreeElementsReferencingSemanticElement(element));
                } else {
                    if (dTreeLockStatusQuery.isDTreeElement(element)) {
                        dTreeElementsToChangeUILockStatus.add((DTreeElement) element);
                    }
                }
            }
        }

        // Stops here when no tree element is affected, so no map, editor lookup or UI task is
        // created.
        if (!dTreeElementsToChangeUILockStatus.isEmpty()) {
            Map<DTree, Set<DTreeElement>> dTreeElementsSplitedByDTree = splitDTreeElementByDTree(
                    dTreeElementsToChangeUILockStatus);

            // With no UI session for this session there is no editor to refresh.
            IEditingSession uiSession = SessionUIManager.INSTANCE.getUISession(session);
            if (uiSession != null) {
                Set<AbstractDTreeEditor> abstractDTreeEditors = getConcernedAbstractDTreeEditors(
                        dTreeElementsSplitedByDTree.keySet(), uiSession);

                if (!abstractDTreeEditors.isEmpty()) {
                    // asyncExec runs the refresher later on the SWT UI thread, which widget
                    // updates require, without blocking the notifying thread.
                    Display.getDefault().asyncExec(
                            new DTreeElementUILockRefresher(abstractDTreeEditors, dTreeElementsSplitedByDTree));
                }
            }
        }
    }

    /**
     * Returns the owners of the inverse references that are DTreeElements; an element with no
     * references yields an empty set, and an owner that references the element through several
     * features is added once.
     */
    private Set<DTreeElement> getDTreeElementsReferencingSemanticElement(EObject semanticElement) {
        Set<DTreeElement> dTreeElementsReferencingSemanticElement = new HashSet<>();
        Collection<EStructuralFeature.Setting> inverseReferences = semanticCrossReferencer.getInverseReferences(semanticElement);
        for (EStructuralFeature.Setting setting : inverseReferences) {
            EObject eObject = setting.getEObject();
            if (eObject instanceof DTreeElement) {
                dTreeElementsReferencingSemanticElement.add((DTreeElement) eObject);
            }
        }
        return dTreeElementsReferencingSemanticElement;
    }

    /**
     * Groups elements under the DTree returned by TreeHelper.getTree, creating a set the first
     * time a tree is seen and adding to it afterwards.
     */
    private Map<DTree, Set<DTreeElement>> splitDTreeElementByDTree(Set<DTreeElement> dTreeElementsToChangeUILockStatus) {
        Map<DTree, Set<DTreeElement>> dTreeElementsSplitedByDTree = new HashMap<>();
        for (DTreeElement dTreeElement : dTreeElementsToChangeUILockStatus) {
            DTree dTree = TreeHelper.getTree(dTreeElement);
            Set<DTreeElement> dTreeElementsChildOfOneDTree = dTreeElementsSplitedByDTree.get(dTree);
            if (!dTreeElementsSplitedByDTree.containsKey(dTree)) {
                dTreeElementsChildOfOneDTree = new HashSet<>();
                dTreeElementsSplitedByDTree.put(dTree, dTreeElementsChildOfOneDTree);
            }
            dTreeElementsChildOfOneDTree.add(dTreeElement);
        }
        return dTreeElementsSplitedByDTree;
    }

    /**
     * Looks up the editor of each DTree; trees with no editor, or whose editor is not an
     * AbstractDTreeEditor, are left out, and an editor returned for several trees appears once.
     */
    private Set<AbstractDTreeEditor> getConcernedAbstractDTreeEditors(Set<DTree> concernedDTrees,
            IEditingSession uiSession) {
        Set<AbstractDTreeEditor> abstractDTreeEditors = new HashSet<>();
        for (DTree concernedDTree : concernedDTrees) {
            DialectEditor dialectEditor = uiSession.getEditor(concernedDTree);
            if (dialectEditor instanceof AbstractDTreeEditor) {
                abstractDTreeEditors.add((AbstractDTreeEditor) dialectEditor);
            }
        }
        return abstractDTreeEditors;
    }
}
