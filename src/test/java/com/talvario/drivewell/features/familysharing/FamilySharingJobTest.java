package com.talvario.drivewell.features.familysharing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talvario.drivewell.common.result.CommonResult;
import com.talvario.drivewell.features.FeatureBackend;
import com.talvario.drivewell.features.familysharing.data.model.DriveObj;
import com.talvario.drivewell.features.familysharing.data.model.FamilyDecisionResult;
import com.talvario.drivewell.features.familysharing.data.model.Groups;
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile;
import com.talvario.drivewell.features.familysharing.data.model.MembershipStatus;
import com.talvario.drivewell.features.familysharing.data.service.FamilySharingSDKServiceHandler;
import com.talvario.drivewell.features.familysharing.domain.FetchFamilySharingUserUseCase;
import com.talvario.drivewell.features.familysharing.domain.FetchFamilySharingUserUseCaseGetDriveErrorHandler;
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo;
import com.talvario.drivewell.features.familysharing.ui.common.FamilyUtils;
import com.talvario.drivewell.features.familysharing.ui.join.FamilyJoinViewModel;
import com.talvario.sdk.types.AppServerResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

/**
 * The family-sharing jobs against the backend stand-in (127.0.0.1:18080), logged in as the demo
 * user, who is the admin of the family "Driver family" with sam as its member: the use case and
 * the service handler fetch the family, its locations, a member's trips, trends and streaks and
 * an invitation code, a second family is refused with the server's reason, and the join view
 * model refuses a wrong invitation code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.talvario.sdk.TestApplication.class)
public class FamilySharingJobTest {
    private FetchFamilySharingUserUseCase useCase;

    /** The flow's first value, collected off the main thread; a flow that never emits fails. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T> T first(Flow<T> flow) throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(() -> (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> FlowKt.first(flow, (Continuation) continuation))).get(20, TimeUnit.SECONDS);
        } finally {
            executor.shutdownNow();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T data(Object result) {
        assertTrue(String.valueOf(result), result instanceof CommonResult.Success);
        return ((CommonResult.Success<T>) result).getData();
    }

    @Before
    public void logIn() throws Exception {
        // As the splash screen does: the profile goes to the data cache, the pass-through API is set up.
        FeatureBackend.signIn(RuntimeEnvironment.getApplication());
        FamilySharingRepo.INSTANCE.getMMemberProfile().setValue(new ArrayList<>());
        useCase = new FetchFamilySharingUserUseCase(new FamilySharingSDKServiceHandler());
    }

    private List<MemberProfile> family() throws Exception {
        return data(first(useCase.invoke()));
    }

    @Test
    public void fetchesTheFamilyWithOwnProfileFirstAndTheirLocations() throws Exception {
        List<MemberProfile> members = family();
        assertEquals(2, members.size());
        assertEquals("demodriver", members.get(0).getAppUsersObj().getUsername());
        assertEquals("samroad", members.get(1).getAppUsersObj().getUsername());
        assertEquals(MembershipStatus.ADMIN, members.get(0).getUserGroups().getMembershipStatus());
        assertEquals(members, FamilySharingRepo.INSTANCE.getMMemberProfile().getValue());
        assertEquals("Driver family", FamilySharingRepo.INSTANCE.getMGroupObj().getValue().getResults().get(0).getGroupName());

        // Admin rules: the demo user is the family's admin, so the invite button shows unless the
        // family opted out.
        assertTrue(FamilyUtils.INSTANCE.isFamilyAdmin(members));
        assertEquals("demodriver", FamilyUtils.INSTANCE.getAdminProfile(members).getAppUsersObj().getUsername());
        assertTrue(FamilyUtils.INSTANCE.isShowInviteButton(members, false));
        assertFalse(FamilyUtils.INSTANCE.isShowInviteButton(members, true));

        List<MemberProfile> located = data(first(useCase.getFamilySharingUserLoc()));
        assertEquals(42.3601, located.get(0).getLastLocation().getLat(), 1e-6);
        assertEquals(-71.0589, located.get(0).getLastLocation().getLon(), 1e-6);
    }

    @Test
    public void readsAMembersTripsTrendsAndStreaks() throws Exception {
        MemberProfile me = family().get(0);

        MemberProfile withLinks = data(first(useCase.getFamilySharingMemberGroupDriveLinks(me)));
        // The demo user's drives of the last 30 days (the trips kept), each fetched in full.
        assertEquals(6, withLinks.getDriveLinks().getResults().size());
        MemberProfile withDrives = data(first(useCase.getFamilySharingMemberGroupDrive(withLinks)));
        List<DriveObj> drives = withDrives.getDriveObj();
        assertEquals(6, drives.size());
        // Newest first.
        assertTrue(drives.get(0).getStart().getTs().after(drives.get(1).getStart().getTs()));

        MemberProfile withTrends = data(first(useCase.getFamilySharingScoreHistory(me, "?page_size=P14D&max_age=P14D")));
        assertFalse(withTrends.getScoreHistory().getScoreHistory().isEmpty());

        MemberProfile withStreaks = data(first(useCase.getFamilySharingStreaks(me)));
        assertEquals(1001, withStreaks.getStreaks().getUserId());
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void aDriveFetchThatThrowsComesBackAsAnError() throws Exception {
        // The drive request's flow fails (no network): its error handler passes the failure on.
        List<Object> emitted = new ArrayList<>();
        FlowCollector<Object> collector = (value, continuation) -> {
            emitted.add(value);
            return Unit.INSTANCE;
        };
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                new FetchFamilySharingUserUseCaseGetDriveErrorHandler().invoke(collector, new IOException("Network is unreachable"), (Continuation) continuation));
        assertEquals(1, emitted.size());
        AppServerResponse response = (AppServerResponse) ((CommonResult.Error<?>) emitted.get(0)).getRawRespose();
        assertEquals(500, response.httpCode);
        assertEquals("Network is unreachable", response.rawBody);
    }

    @Test
    public void theAdminGetsAnInvitationCode() throws Exception {
        family();
        Groups.Group group = FamilySharingRepo.INSTANCE.getMGroupObj().getValue().getResults().get(0);
        String body = "{\"group_name\":\"" + group.getGroupName() + "\",\"group_type\":\"FAMILY\",\"make_invitation_code\":true}";
        Groups updated = first(useCase.getInviteCode(group.getLinks().getSelf(), body));
        Groups.Group withCode = updated.getResults().get(0);
        assertEquals(6, withCode.getInvitationCode().length());
        assertTrue(withCode.getInvitationCodeUsageCountLeft() > 0);
        assertTrue(withCode.getInvitationCodeExpirationDate().getTime() > System.currentTimeMillis());
    }

    @Test
    public void creatingASecondFamilyIsRefusedWithTheServersReason() throws Exception {
        // The demo user is already in a family, so the server refuses; the refusal comes back.
        Flow<?> created = (Flow<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                useCase.createGroups("/api/v1/groups/", "{\"group_name\":\"Second family\",\"group_type\":\"FAMILY\"}", continuation));
        Object result = first(created);
        assertTrue(String.valueOf(result), result instanceof CommonResult.Error);
        String body = ((AppServerResponse) ((CommonResult.Error<?>) result).getRawRespose()).rawBody;
        assertTrue(body, body.contains("CREATE_FORBIDDEN"));
    }

    @Test
    public void joiningWithAWrongCodeIsRefusedWithTheServersReason() throws Exception {
        FamilyJoinViewModel viewModel = new FamilyJoinViewModel(useCase);
        assertEquals(FamilyDecisionResult.ERROR, first(viewModel.joinGroup("ZZZZZZ")));
        assertEquals("INVALID_INVITATION_CODE", viewModel.getErrorResponse());

        // Someone already in a family is not sent to the server at all.
        family();
        viewModel = new FamilyJoinViewModel(useCase);
        assertEquals(FamilyDecisionResult.ALREADY_JOINED, first(viewModel.joinGroup("ZZZZZZ")));
        assertNull(viewModel.getErrorResponse());
    }
}
